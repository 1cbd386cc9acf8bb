/*
 * Shows a non-cancelable, full-screen dialog after an identity verification fails, with three
 * buttons whose labels and actions depend on an integer type (1 or 2) kept in the fragment
 * arguments. The static factories put the type, message, name, ID-card number and optionally a
 * host fragment id into the arguments, then show the dialog. Each click either dismisses it,
 * starts face recognition through FaceVerifyHelper, or dismisses it and reports an action code to
 * an ActionListener. That listener is the fragment found by the stored id if it implements the
 * interface, otherwise the listener set with setListener. Types other than 1 and 2 make dialog
 * creation throw.
 */
package cmt.chinaway.com.lite.module.verification.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.verification.utils.FaceVerifyHelper;

import com.bratavik.android.fragment.BaseDialogFragment;

import static app.util.ComponentCompat.ensureArguments;
import static app.util.ComponentCompat.showDialogFragment;
import static app.util.ObjectUtils.acceptIfNonNull;

public class AuthenFailPromptFragment extends BaseDialogFragment {

    /**
     * Argument keys: ET holds the custom type, EM the error message, EN the name, EIC the ID-card
     * number and EFI the id of the fragment to notify.
     */
    private static final String ET  = "et";
    private static final String EM  = "em";
    private static final String EN  = "en";
    private static final String EIC = "eic";
    private static final String EFI = "efi";

    /**
     * Returns the shown dialog so the caller can call setListener afterwards; the listener is read
     * only at click time, so setting it after showing still takes effect. No EFI is stored, so
     * later lookups read the Bundle default of 0 for it.
     */
    public static AuthenFailPromptFragment newInstance(FragmentManager fragmentManager, String name,
            String idcard, int customType, String errorMessage){
        AuthenFailPromptFragment dialog = new AuthenFailPromptFragment();
        dialog.setCancelable(false);
        Bundle bundle = ensureArguments(dialog);
        bundle.putInt(ET, customType);
        bundle.putString(EM, errorMessage);
        bundle.putString(EN, name);
        bundle.putString(EIC, idcard);
        showDialogFragment(dialog, fragmentManager, "AuthenFail");
        return dialog;
    }

    /**
     * Stores fragmentId under EFI so a host fragment that implements ActionListener is notified
     * directly. Nothing is returned, so the listener field stays null and that host fragment is
     * the only route for callbacks.
     */
    public static void showDialog(FragmentManager fragmentManager, String name,
            String idcard, int customType, String errorMessage, int fragmentId){
        AuthenFailPromptFragment dialog = new AuthenFailPromptFragment();
        dialog.setCancelable(false);
        Bundle bundle = ensureArguments(dialog);
        bundle.putInt(ET, customType);
        bundle.putInt(EFI, fragmentId);
        bundle.putString(EM, errorMessage);
        bundle.putString(EN, name);
        bundle.putString(EIC, idcard);
        showDialogFragment(dialog, fragmentManager, "AuthenFail");
    }

    @BindView(R.id.prompt_title)
    TextView      mPromptTitle;
    @BindView(R.id.prompt_button1)
    Button        mButton1;
    @BindView(R.id.prompt_button2)
    Button        mButton2;
    @BindView(R.id.prompt_button3)
    View          mButton3;
    @BindView(R.id.prompt_button3_text)
    TextView      mButton3Text;
    @BindView(R.id.prompt_button3_sub_text)
    TextView      mButton3SubText;
    /**
     * Kept only as a field and not in the arguments, so an instance recreated by the system starts
     * with null here.
     */
    @Nullable
    private ActionListener listener;

    /**
     * For type 1 this button only closes the dialog; for type 2 it reports action 6. Any other
     * type does nothing, though onCreateDialog already rejects other types.
     */
    @OnClick(R.id.prompt_button1)
    void onButton1Click(){
        int type = getArguments().getInt(ET);

        switch(type){
        case 1:{
            dismissAllowingStateLoss();
        }
            break;
        case 2:{
            // 调用拍照
            dispatchPhotoResult();
        }
            break;
        default:
        }
    }

    /**
     * Dismisses first, then reports action 6; dismissAllowingStateLoss lets this run even after
     * the host state has been saved.
     */
    private void dispatchPhotoResult() {
        dismissAllowingStateLoss();
        // If the fragment manager is null, the whole block is skipped and neither the host
        // fragment nor the listener field is notified.
        acceptIfNonNull(getFragmentManager(), manager -> {
            // A matching host fragment takes priority and the early return keeps the listener
            // field from also receiving the same action.
            Fragment fragment = manager.findFragmentById(getArguments().getInt(EFI));
            if(fragment instanceof ActionListener){
                ((ActionListener)fragment).onAction(6);
                return;
            }
            if(null != listener){ listener.onAction(6); }
        });
    }

    /**
     * Type 1 starts face recognition and disables this button if the attempt limit is reached;
     * type 2 dismisses and reports action 1.
     */
    @OnClick(R.id.prompt_button2)
    void onButton2Click(){
        Bundle arguments = getArguments();
        int type = arguments.getInt(ET);

        switch(type){
        case 1:{
            // 调用人脸识别
            verifyWithLimit(arguments, mButton2);
        }
            break;
        case 2:{
            dispatchFaceResult();
        }
            break;
        default:
        }
    }

    private void dispatchFaceResult() {
        dismissAllowingStateLoss();
        acceptIfNonNull(getFragmentManager(), manager -> {
            Fragment fragment = manager.findFragmentById(getArguments().getInt(EFI));
            if(fragment instanceof ActionListener){
                ((ActionListener)fragment).onAction(1);
                return;
            }
            if(null != listener){ listener.onAction(1); }
        });
    }

    /**
     * Mirrors button 1 and button 2 with the roles swapped: type 1 reports action 6, type 2 starts
     * face recognition and may disable this button.
     */
    @OnClick(R.id.prompt_button3)
    void onButton3Click(){
        Bundle arguments = getArguments();
        int type = arguments.getInt(ET);
        switch(type){
        case 1:{
            dispatchPhotoResult();
        }
            break;
        case 2:{
            // 调用人脸识别
            verifyWithLimit(arguments, mButton3);
        }
            break;
        default:
        }
    }

    /**
     * Runs face recognition with the stored name and ID-card number. SUCCESS dismisses and reports
     * action 5; OVER_LIMIT disables nextButton, which is the button that started the attempt, so
     * the user cannot retry from it; other results leave the dialog unchanged.
     */
    private void verifyWithLimit(Bundle arguments, View nextButton) {
        FaceVerifyHelper.startFaceRecognition(getActivity(), arguments.getString(EN),
                arguments.getString(EIC), result -> {
                    switch(result){
                    case SUCCESS:{
                        dispatchVerifySuccess();
                    }
                        break;
                    case OVER_LIMIT:{
                        // 禁用人脸识别
                        nextButton.setEnabled(false);
                    }
                        break;
                    default:
                    }
                });
    }

    /**
     * Same lookup order as the other dispatchers, but reports action 5, so a listener can tell a
     * completed face check apart from action 1 and action 6.
     */
    private void dispatchVerifySuccess() {
        dismissAllowingStateLoss();
        acceptIfNonNull(getFragmentManager(), manager -> {
            Fragment fragment = manager.findFragmentById(getArguments().getInt(EFI));
            if(fragment instanceof ActionListener){
                ((ActionListener)fragment).onAction(5);
                return;
            }
            if(null != listener){
                listener.onAction(5);
            }
        });
    }

    /**
     * Inflates the layout without a parent, binds the views, then sets texts by type before
     * wrapping the view in a plain Dialog. The arguments must hold type 1 or 2, or this throws.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = this.getActivity();
        View rootView = activity.getLayoutInflater().inflate(R.layout.fragment_authen_fail_prompt, null);

        // Binding must come before the switch, because the switch writes into the bound view
        // fields.
        ButterKnife.bind(this, rootView);

        int type = getArguments().getInt(ET);
        switch(type){
        case 1:{
            mPromptTitle.setText(getArguments().getString(EM));
            mButton1.setText(R.string.warning_check_driver_info);
            mButton2.setText(R.string.face_recognition);

            mButton3Text.setText(R.string.cert_photo);
            mButton3SubText.setText(R.string.hint_manual_audit_for_one_month);
        }
            break;
        case 2:{
            mPromptTitle.setText(getArguments().getString(EM));
            mButton1.setText(R.string.cert_photo);
            mButton2.setText(R.string.phone_name_authen);

            mButton3Text.setText(R.string.face_recognition);
            mButton3SubText.setVisibility(View.GONE);
        }
            break;
        default:{
            // Any type other than 1 or 2, including the default 0 when ET was never stored, ends
            // here.
            throw new IllegalArgumentException("Not supported type!");
        }
        }

        // 创建一个自定义dialog
        Dialog customDialog = new Dialog(activity, R.style.base_no_title_dialog_style);

        // 设置内容
        customDialog.addContentView(rootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // 设置点击外部不取消
        customDialog.setCanceledOnTouchOutside(false);
        return customDialog;
    }

    /**
     * Both factories call setCancelable(false), so a tap on the background does nothing unless
     * cancelability is changed later.
     */
    @OnClick(R.id.prompt_container)
    void onPromptContainerClick(){
        if(this.isCancelable()){ this.dismissAllowingStateLoss(); }
    }

    /**
     * The window size is set in onStart because the dialog window exists only by then; the nested
     * null checks skip this when there is no dialog or window yet.
     */
    @Override
    public void onStart() {
        super.onStart();

        acceptIfNonNull(getDialog(), dialog -> acceptIfNonNull(dialog.getWindow(), window -> {
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.TOP);
        }));
    }

    public void setListener(@Nullable ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Codes used by this class are 1 (type-2 button 2), 5 (face recognition succeeded) and 6
     * (photo option chosen).
     */
    public interface ActionListener{
        void onAction(int action);
    }
}
