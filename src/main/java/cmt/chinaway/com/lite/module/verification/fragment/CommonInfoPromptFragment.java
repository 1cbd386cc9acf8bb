/*
 * Shows a full-screen, cancelable help prompt for one verification form field, chosen by an
 * integer type passed in the arguments. showPrompt is the entry point: it stores the type under
 * "extra.type" and shows the dialog with the tag "CommonInfo". onCreateDialog then reveals the one
 * matching hint view, and onStart stretches the window to fill the screen and pins it to the top.
 */
package cmt.chinaway.com.lite.module.verification.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import cmt.chinaway.com.jiedanbao.R;

import com.bratavik.android.fragment.BaseDialogFragment;

import app.util.ComponentCompat;
import app.util.ObjectUtils;

public class CommonInfoPromptFragment extends BaseDialogFragment {

    public static void showPrompt(FragmentManager fm, int type) {
        CommonInfoPromptFragment promptFragment = new CommonInfoPromptFragment();
        promptFragment.setCancelable(true);
        // Arguments are created if missing, so onCreateDialog can read "extra.type" without a null
        // check.
        ComponentCompat.ensureArguments(promptFragment).putInt("extra.type", type);
        ComponentCompat.showDialogFragment(promptFragment, fm, "CommonInfo");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Activity activity = getActivity();
        final View view = activity.getLayoutInflater().inflate(R.layout.fragment_common_info_prompt, null);
        // A tap anywhere in the container closes the prompt. dismissAllowingStateLoss lets this
        // work even after the state has been saved.
        view.findViewById(R.id.prompt_container).setOnClickListener(v -> dismissAllowingStateLoss());
        final int type = getArguments().getInt("extra.type");
        // Types 1 to 8 each unhide one hint section. Any other value, including a missing type,
        // which reads as 0, unhides nothing.
        switch (type) {
            case 1:
                view.findViewById(R.id.prompt_permit_car_type).setVisibility(View.VISIBLE);
                break;
            case 2:
                view.findViewById(R.id.prompt_cert_authority).setVisibility(View.VISIBLE);
                break;
            case 3:
                view.findViewById(R.id.prompt_driving_valid).setVisibility(View.VISIBLE);
                break;
            case 4:
                view.findViewById(R.id.prompt_qua_no).setVisibility(View.VISIBLE);
                break;
            case 5:
                view.findViewById(R.id.prompt_transport_license_no).setVisibility(View.VISIBLE);
                break;
            case 6:
                view.findViewById(R.id.prompt_transport_cert_no).setVisibility(View.VISIBLE);
                break;
            case 7:
                view.findViewById(R.id.prompt_vin_no).setVisibility(View.VISIBLE);
                break;
            case 8:
                view.findViewById(R.id.prompt_usage).setVisibility(View.VISIBLE);
                break;
        }

        Dialog dialog = new Dialog(activity, R.style.base_no_title_dialog_style);
        // These params size only the content view, so onStart also sets the window itself to
        // MATCH_PARENT.
        dialog.addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both the dialog and its window are null-checked before the layout and top gravity are
        // applied.
        ObjectUtils.acceptIfNonNull(getDialog(), dialog -> {
            ObjectUtils.acceptIfNonNull(dialog.getWindow(), window -> {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setGravity(Gravity.TOP);
            });
        });
    }
}
