/*
 * Message dialog that gives BaseDialog a scrollable text view as its body. The message and gravity
 * are read from the arguments bundle when BaseDialog asks for the body during onActivityCreated.
 */
package com.bratavik.android.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.resource.IdResources;
import app.resource.LayoutResources;

public class SimpleMessageDialog extends BaseDialog {

    private TextView messageView;

    @Override
    protected View getContentView() {
        View view = LayoutInflater.from(getActivity()).inflate(LayoutResources.simple_message_dialog_layout, null);
        messageView = view.findViewById(IdResources.content_message);
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());

        String s = getArguments().getString("message");
        if (!TextUtils.isEmpty(s)) {
            messageView.setText(s);
        }
        // A gravity of -1, the default when none is stored, keeps the layout's own gravity.
        int gravity = getArguments().getInt("gravity", -1);
        if (gravity != -1) {
            messageView.setGravity(gravity);
        }
        return view;
    }

    /**
     * 设置正文内容
     *
     * @param msg 待设置的提示文本
     */
    public void setMessage(String msg) {
        // Before the dialog is built only the bundle changes, and getContentView reads it later.
        // After the build, the visible text is changed as well.
        Bundle arguments = getArgs();
        arguments.putString("message", msg);
        if (messageView != null) {
            messageView.setText(msg);
        }
    }
}
