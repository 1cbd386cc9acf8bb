/*
 * Base class for two-button dialogs. Subclasses supply the body through getContentView, and this
 * class wraps it in a shared frame with a negative and a positive button. onCreateDialog inflates
 * the frame and binds the buttons. onActivityCreated then reads texts, colors and the
 * touch-outside flag from the arguments bundle, applies them and adds the body. Public setters
 * write into the same bundle and also update the views when they already exist, so values set
 * before showing are applied later and values set after showing take effect at once. A button
 * click runs the matching listener and then dismisses.
 */
package com.bratavik.android.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.resource.ColorResources;
import app.resource.CommonIds;
import app.resource.IdResources;
import app.resource.LayoutResources;
import app.resource.StyleIds;
import app.util.ComponentCompat;
import app.log.LogUtils;

/**
 * 基础对话框
 *
 * <p>该对话框用于约束对话框基本的内容填充和按钮。</p>
 */
public abstract class BaseDialog extends BaseDialogFragment implements View.OnClickListener {

    // 底部按钮默认色值
    private static final int positiveDefaultColor = ColorResources.color_style_h;
    private static final int negativeDefaultColor = ColorResources.color_style_i;

    // 对话框内容View父容器
    private LinearLayout contentLayout;

    // 取消按钮视图
    private TextView negativeButton;
    // 确定按钮视图
    private TextView positiveButton;

    // 取消按钮回调监听
    private View.OnClickListener negativeClickListener;
    // 确定按钮回调监听
    private View.OnClickListener positiveClickListener;

    // 两个button之间的分隔条
    private ImageView midSeparatorLine;
    // 水平分隔线
    private ImageView horizontalLine;

    // 对话框取消的监听
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * A label is applied only when the button is bound and the text is non-empty. An empty label
     * leaves the current text unchanged, so this path never hides the negative button.
     */
    private void updateNegativeLabel(String btnLabelString) {
        if (negativeButton != null) {
            if (!TextUtils.isEmpty(btnLabelString)) {
                negativeButton.setText(btnLabelString);
            }
        }
    }

    /**
     * Unlike the negative side, an empty or null label hides the positive button and the separator
     * between the buttons, leaving a one-button dialog. Both views are bound together in
     * bindViews.
     */
    private void updatePositiveLabel(String btnLabelString) {
        if (positiveButton != null) {
            if (!TextUtils.isEmpty(btnLabelString)) {
                positiveButton.setText(btnLabelString);
            } else {
                positiveButton.setVisibility(View.GONE);
                midSeparatorLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both buttons send their clicks to this class's onClick, which tells them apart by view id.
     */
    private void bindViews(View contentView) {
        contentLayout = contentView.findViewById(IdResources.content_dialog);

        negativeButton = contentView.findViewById(IdResources.btn_negative);
        negativeButton.setOnClickListener(this);

        positiveButton = contentView.findViewById(IdResources.btn_positive);
        positiveButton.setOnClickListener(this);

        positiveButton.requestFocus();

        midSeparatorLine = contentView.findViewById(IdResources.mid_seprate_line);

        horizontalLine = contentView.findViewById(IdResources.horizontal_line);
    }

    /**
     * 获取内容视图
     *
     * @return 内容视图，为null时不添加
     */
    protected abstract View getContentView();

    /**
     * 获取NegativeText
     *
     * @return NegativeText
     */
    protected String getNegativeText() {
        Bundle arguments = getArgs();
        String s = arguments.getString("negative_btn_text");
        if (TextUtils.isEmpty(s)) {
            s = getString(CommonIds.cancel);
        }
        return s;
    }


    /**
     * 获取PositiveText
     *
     * @return PositiveText
     */
    protected String getPositiveText() {
        // Same lookup as getNegativeText, with the confirm string as fallback. Because of that
        // fallback, the positive button is hidden only when setPositiveText is called with empty
        // text after the views exist. An empty text stored before the build is replaced by the
        // fallback.
        Bundle arguments = getArgs();
        String s = arguments.getString("positive_btn_text");
        if (TextUtils.isEmpty(s)) {
            s = getString(CommonIds.confirm);
        }
        return s;
    }

    protected Bundle getArgs() {
        return ComponentCompat.ensureArguments(this);
    }

    /**
     * 设置点击dialog Window以外的区域是否关闭dialog
     *
     * @param cancel true为点击Window区域以外关闭dialog，false反之
     */
    public void setCancelOnTouchOutside(boolean cancel) {
        Bundle arguments = getArgs();
        arguments.putBoolean("cancel_touch_out_side", cancel);

        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancel);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getInt returns 0 for a missing key, so 0 means "not set" both for the single colors and
        // for the state-list resources read here.
        Bundle arguments = getArgs();
        int positiveTextColorStateListRes = arguments.getInt("positive_btn_text_color_state_list");
        int negativeTextColorStateListRes = arguments.getInt("negative_btn_text_color_state_list");

        int positiveBtnTextColor = arguments.getInt("positive_btn_text_color");
        int negativeBtnTextColor = arguments.getInt("negative_btn_text_color");

        boolean cancelOnTouchOutside = arguments.getBoolean("cancel_touch_out_side", true);

        // The wrapper reads the dismissListener field at dismiss time, so a listener assigned
        // after setup is still used.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancelOnTouchOutside);
            getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (dismissListener != null) {
                        dismissListener.onDismiss(dialog);
                    }
                }
            });
        }

        int positiveColor = getResources().getColor(positiveDefaultColor);
        int negativeColor = getResources().getColor(negativeDefaultColor);
        // Example: if only a state-list resource is stored, the button first gets color 0 from the
        // single-color value, and the state list then replaces it. If only a single color is
        // stored, that color is used for every state.
        if (positiveBtnTextColor == 0 && positiveTextColorStateListRes == 0) {
            // 都未设置 则用默认颜色
            positiveButton.setTextColor(positiveColor);
        } else {
            // 设置了单个颜色，但是如果设置了StateList就会取StateList 的颜色，其余按钮状态颜色取默认
            positiveButton.setTextColor(positiveBtnTextColor);
            if (positiveTextColorStateListRes != 0) {
                setPositiveTextColor(positiveTextColorStateListRes);
            }
        }
        if (negativeBtnTextColor == 0 && negativeTextColorStateListRes == 0) {
            // 都未设置 则用默认颜色
            negativeButton.setTextColor(negativeColor);
        } else {
            // 设置了单个颜色，但是如果设置了StateList就会取StateList 的颜色，其余按钮状态颜色取默认
            negativeButton.setTextColor(negativeBtnTextColor);
            if (negativeTextColorStateListRes != 0) {
                setNegativeTextColor(negativeTextColorStateListRes);
            }
        }

        updateNegativeLabel(getNegativeText());
        updatePositiveLabel(getPositiveText());

        // The body is requested only now, after the frame is bound. A null body leaves the content
        // area empty; otherwise the body is added at full width.
        View contentView = getContentView();
        if (contentView != null) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            contentLayout.addView(contentView, lp);
        }

        // The negative button and its separator are made visible here only if a listener was set
        // before this point. Without a listener they keep whatever visibility the layout declares.
        // setNegativeClickListener covers a listener that arrives after the views exist.
        if (negativeClickListener != null) {
            negativeButton.setVisibility(View.VISIBLE);
            midSeparatorLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        try {
            dismissAllowingStateLoss();
        } catch (NullPointerException | IllegalStateException e) {
            LogUtils.error("BaseDialog", e);
        }
    }

    @Override
    public void onClick(View v) {
        // The listener runs first and the dialog is dismissed afterwards. A click on a button with
        // no listener still dismisses.
        int id = v.getId();
        if (IdResources.btn_negative == id) {
            if (negativeClickListener != null) {
                negativeClickListener.onClick(v);
            }
            dismissAllowingStateLoss();
        } else if (IdResources.btn_positive == id) {
            if (positiveClickListener != null) {
                positiveClickListener.onClick(v);
            }
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View root = getActivity().getLayoutInflater()
                .inflate(LayoutResources.base_dialog_layout, null, false);
        // The framework runs onActivityCreated after this method, so the view fields it uses are
        // already set by then.
        bindViews(root);

        Dialog dialog = new Dialog(getActivity(), StyleIds.BaseDialog);

        dialog.addContentView(root, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return dialog;
    }

    /**
     * 设置negative标签文本
     *
     * @param label 文本
     */
    public void setNegativeText(String label) {
        Bundle arguments = getArgs();
        arguments.putString("negative_btn_text", label);
        updateNegativeLabel(label);
    }

    /**
     * 设置标签文本颜色
     *
     * @param color 设置显示的文本的颜色
     */
    public void setNegativeTextColor(int color) {
        // The value is treated as a color state list resource id. It is stored under the
        // state-list key and resolved with getColorStateList.
        Bundle arguments = getArgs();
        arguments.putInt("negative_btn_text_color_state_list", color);
        if (negativeButton != null) {
            ColorStateList colorStateList = getResources().getColorStateList(color);
            negativeButton.setTextColor(colorStateList);
        }
    }

    /**
     * 设置negative按钮监听器
     *
     * @param negativeClickListener negative按钮监听器
     */
    public void setNegativeClickListener(View.OnClickListener negativeClickListener) {
        // A null listener is ignored, so an earlier listener cannot be cleared. Unlike texts and
        // colors, listeners live only in fields and not in the arguments bundle.
        if (null != negativeClickListener) {
            this.negativeClickListener = negativeClickListener;
            if (negativeButton != null && midSeparatorLine != null) {
                negativeButton.setVisibility(View.VISIBLE);
                midSeparatorLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置positive按钮的标签文本
     *
     * @param label 待设置的文本
     */
    public void setPositiveText(String label) {
        Bundle arguments = getArgs();
        arguments.putString("positive_btn_text", label);
        updatePositiveLabel(label);
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        // Removing any fragment already under this tag, in the same transaction, means that
        // showing twice with one tag replaces the previous instance.
        FragmentTransaction trans = fm.beginTransaction();
        Fragment fragment = fm.findFragmentByTag(tag);
        if (null != fragment) {
            trans.remove(fragment);
        }

        // Because the transaction is on the back stack, the back key pops it. super.show adds the
        // dialog and commits the transaction.
        trans.addToBackStack(null);
        try {
            super.show(trans, tag);
        } catch (IllegalStateException e) {
            LogUtils.error("BaseDialog", e);
        }
    }

    /**
     * 设置标签文本颜色
     *
     * @param color 设置显示的文本的颜色
     */
    public void setPositiveTextColor(int color) {
        Bundle arguments = getArgs();
        arguments.putInt("positive_btn_text_color_state_list", color);
        if (positiveButton != null) {
            ColorStateList colorStateList = getResources().getColorStateList(color);
            positiveButton.setTextColor(colorStateList);
        }
    }

    /**
     * 设置确定按钮监听
     *
     * @param positiveClickListener 确定按钮监听器
     */
    public void setPositiveClickListener(View.OnClickListener positiveClickListener) {
        if (null != positiveClickListener) {
            this.positiveClickListener = positiveClickListener;
        }
    }
}
