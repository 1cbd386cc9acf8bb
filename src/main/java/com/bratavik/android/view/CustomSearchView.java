/*
 * Wraps an inflated search layout holding a text field, a clear icon and a cancel button, and acts
 * as the listener for all of them. Typing toggles the clear icon so it shows only while the field
 * has text. Clicks are reported through ClickCallback with 1 for the clear icon, which also
 * empties the field, and 2 for the cancel button. Focus changes of the field are relayed with this
 * view as the source, but only after setFocusChangedListener has been called, since that is where
 * the field's focus listener is installed.
 */
package com.bratavik.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import app.resource.IdResources;
import app.resource.LayoutResources;
import app.resource.StyleableResources;

public class CustomSearchView extends LinearLayout implements View.OnFocusChangeListener, View.OnClickListener, TextWatcher {

    private ImageView clearIcon;
    private EditText editText;
    private TextView cancelButton;
    private CustomSearchView.FocusChangeListener focusListener;
    private CustomSearchView.ClickCallback clickCallback;

    public CustomSearchView(Context context) {
        this(context, null);
    }

    public CustomSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Passing this as root attaches the layout's views to this view, so the lookups below
        // search its new children.
        View inflated = layoutInflater.inflate(LayoutResources.custom_search_view, this);
        editText = inflated.findViewById(IdResources.input_content);
        editText.addTextChangedListener(this);
        clearIcon = inflated.findViewById(IdResources.clear_icon);
        clearIcon.setOnClickListener(this);
        cancelButton = inflated.findViewById(IdResources.btn_cancel);
        cancelButton.setOnClickListener(this);
        // With the one-argument constructor attrs is null and no styled hint is read; an empty
        // hint attribute leaves the layout's own hint in place.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, StyleableResources.CustomSearchView);
            CharSequence cs = ta.getString(StyleableResources.CustomSearchView_search_hint);
            if (!TextUtils.isEmpty(cs)) {
                editText.setHint(cs);
            }
            ta.recycle();
        }
    }

    public void clearText() {
        editText.setText("");
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public CharSequence getText() {
        return editText.getText();
    }

    @Override
    public void onClick(View v) {
        if (clearIcon == v) {
            // Emptying the field also fires onTextChanged, which hides the clear icon before the
            // callback runs.
            clearText();
            if (clickCallback != null) {
                clickCallback.onButtonClicked(1);
            }
        } else if (cancelButton == v) {
            if (clickCallback != null) {
                clickCallback.onButtonClicked(2);
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        focusListener.onFocusChange(this, hasFocus);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // INVISIBLE rather than GONE keeps the icon's space, so the field does not change width as
        // text appears and disappears.
        if (TextUtils.isEmpty(s)) {
            clearIcon.setVisibility(View.INVISIBLE);
        } else {
            clearIcon.setVisibility(View.VISIBLE);
        }
    }

    public void setClickCallback(CustomSearchView.ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    public void setEditTextHint(@StringRes int resId) {
        editText.setHint(resId);
    }

    public void setEditTextHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public void setEditTextImeOptions(int imeOptions) {
        editText.setImeOptions(imeOptions);
    }

    public void setEditTextOnEditorActionListener(TextView.OnEditorActionListener eal) {
        editText.setOnEditorActionListener(eal);
    }

    public void setFocusChangedListener(CustomSearchView.FocusChangeListener listener) {
        // Calling this again replaces the previous listener, while the field keeps this view as
        // its one focus listener.
        focusListener = listener;
        editText.setOnFocusChangeListener(this);
    }

    public void setSearchHint(String hint) {
        editText.setHint(hint);
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public interface FocusChangeListener {
        void onFocusChange(android.view.View v, boolean hasFocus);
    }

    public interface ClickCallback {
        void onButtonClicked(int callbackType);
    }

}
