package cmt.chinaway.com.lite.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cmt.chinaway.com.jiedanbao.R;

public class ClearableEditText extends LinearLayout {

    private EditText inputLabel;
    private Button deleteButton;
    private Context context;
    private LinearLayout rootView;
    private OnTextChangedListener inputChangedListener;
    private InputMethodManager inputMethodManager;
    private boolean showDeleteButton = true;
    private String darkValue = "dark";
    private String lightValue = "light";
    private int selectionEnd;
    private String previousText;
    private boolean ignoreChange;

    private static boolean isXmlChar(char c) {
        return c == '\u0000' || c == '\t' || c == '\n' || c == '\r' || c >= 32.0D && c <= '\ud7ff' || c >= 57344L && c <= '\ufffd' || c >= 65536L && c <= 1114111L;
    }

    public static boolean containsIllegalChar(String nameString) {
        int length = nameString.length();

        for (int i = 0; i < length; ++i) {
            char character = nameString.charAt(i);
            if (!isXmlChar(character)) {
                return true;
            }
        }

        return false;
    }


    private void initView(Context context) {
        inflate(context, R.layout.clearable_edit_text, this);
        inputLabel = findViewById(R.id.input_label);
        deleteButton = findViewById(R.id.delete_btn);
        rootView = findViewById(R.id.root_view);
    }

    public Button getDeleteButton() {
        return deleteButton;
    }

    public EditText getInputEditText() {
        return inputLabel;
    }

    public String getText() {
        return inputLabel.getText().toString();
    }


    public void clearText() {
        inputLabel.setText("");
        deleteButton.setVisibility(View.INVISIBLE);
    }

    public void moveCursorToEnd() {
        Editable text = inputLabel.getText();
        if (text instanceof Spannable) {
            Selection.setSelection(text, text.length());
        }
    }

    public void showKeyboard() {
        inputLabel.requestFocus();
        inputMethodManager.showSoftInput(inputLabel, 0);
    }

    private void bindListeners() {
        inputLabel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!ignoreChange) {
                    previousText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (ignoreChange) {
                    ignoreChange = false;
                } else {
                    selectionEnd = inputLabel.getSelectionEnd();
                    // revert inserted text that contains characters outside the valid XML range
                    if (count >= 2 && selectionEnd >= 2) {
                        if (containsIllegalChar(s.subSequence(selectionEnd - count, selectionEnd).toString())) {
                            ignoreChange = true;
                            inputLabel.setText(previousText);
                            moveCursorToEnd();
                        }
                    }
                }
                if (inputChangedListener != null) {
                    inputChangedListener.onInputChanged(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(getText())) {
                    deleteButton.setVisibility(INVISIBLE);
                } else if (showDeleteButton) {
                    deleteButton.setVisibility(VISIBLE);
                }

            }
        });
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearText();
            }
        });
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyboard();
            }
        });
    }

    public ClearableEditText(Context context) {
        super(context);
        this.context = context;
        this.inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        initView(context);
        bindListeners();
    }

    public void setEtImeOptions(int imeOptions) {
        inputLabel.setImeOptions(imeOptions);
    }

    public void setHint(int resId) {
        inputLabel.setHint(resId);
    }

    public void setInputEnable(boolean isEnable) {
        inputLabel.setEnabled(isEnable);
        inputLabel.setFocusable(isEnable);
        inputLabel.setFocusableInTouchMode(isEnable);
    }

    public void setInputType(int type) {
        this.inputLabel.setInputType(type);
    }

    public void setIsShowDeleteBtn(boolean isShow) {
        showDeleteButton = isShow;
    }

    public void setMaxLength(int length) {
        InputFilter[] filters = new InputFilter[2];
        filters[0] = new InputFilter.LengthFilter(length);
        filters[1] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence src, int start,
                                       int end, Spanned dst, int dstart, int dend) {
                if (" ".contentEquals(src)
                        || src.toString().contentEquals("\n")) {
                    return "";
                }
                return null;
            }
        };
        inputLabel.setFilters(filters);
    }

    public void setOnInputTextChangedListener(
            OnTextChangedListener listener) {
        this.inputChangedListener = listener;
    }


    public void setText(String text) {
        inputLabel.setText(text);
        if (text != null) {
            inputLabel.setSelection(text.length());
        }
    }

    public void setTransformationMethod(TransformationMethod transformationMethod) {
        inputLabel.setTransformationMethod(transformationMethod);
        moveCursorToEnd();
    }

    public void setHint(String hint) {
        inputLabel.setHint(hint);
    }

    public ClearableEditText(Context context, AttributeSet set) {
        super(context, set);
        this.context = context;
        this.inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        initView(context);
        bindListeners();
        TypedArray a = context.obtainStyledAttributes(set,
                cmt.chinaway.com.lite.R.styleable.ClearableEditText);
        String hint = a.getString(cmt.chinaway.com.lite.R.styleable.ClearableEditText_cetHint);
        int hintColor = a.getColor(cmt.chinaway.com.lite.R.styleable.ClearableEditText_cetTextColorHint, 0);
        int textColor = a.getColor(cmt.chinaway.com.lite.R.styleable.ClearableEditText_cetTextColor, inputLabel.getCurrentTextColor());
        String maxLength = a.getString(cmt.chinaway.com.lite.R.styleable.ClearableEditText_cetShowMaxLength);
        boolean singleLine = a.getBoolean(cmt.chinaway.com.lite.R.styleable.ClearableEditText_cetSingleLine, false);
        boolean isShowDeleteBtn = a.getBoolean(cmt.chinaway.com.lite.R.styleable.ClearableEditText_cetShowDelete, true);
        int rootBg = a.getColor(cmt.chinaway.com.lite.R.styleable.ClearableEditText_cetBackground, 0xffffff);

        rootView.setBackgroundColor(rootBg);
        String inputType = a.getString(cmt.chinaway.com.lite.R.styleable.ClearableEditText_cetInputType);
        float textSize = a.getFloat(cmt.chinaway.com.lite.R.styleable.ClearableEditText_cetTextSize, -1);
        this.showDeleteButton = isShowDeleteBtn;
        String style = a.getString(cmt.chinaway.com.lite.R.styleable.ClearableEditText_cetDeleteStyle);
        a.recycle();


        inputLabel.setHint(hint);
        inputLabel.setHintTextColor(hintColor);
        inputLabel.setSingleLine(singleLine);
        inputLabel.setTextColor(textColor);

        if (textSize != -1)
            inputLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        if (style != null && style.equals(lightValue)) {
            deleteButton.setBackgroundResource(R.mipmap.ic_close);
        }
        if (!TextUtils.isEmpty(maxLength)) {
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(Integer.valueOf(maxLength));
            inputLabel.setFilters(filters);
        }
        if (!TextUtils.isEmpty(inputType)) {
            if (inputType.equals("number")) {
                inputLabel.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (inputType.equals("phone")) {
                inputLabel.setInputType(InputType.TYPE_CLASS_PHONE);
            } else if (inputType.equals("textPassword")) {
                setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
        inputLabel.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && !TextUtils.isEmpty(inputLabel.getText()) && showDeleteButton) {
                deleteButton.setVisibility(VISIBLE);
            } else {
                deleteButton.setVisibility(INVISIBLE);
            }
        });
    }


    public interface OnTextChangedListener {
        void onInputChanged(CharSequence s);
    }

}
