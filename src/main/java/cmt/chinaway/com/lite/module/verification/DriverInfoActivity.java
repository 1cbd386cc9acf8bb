/*
 * Shows a read-only DriverInfoFragment for driver data taken from the "extra.data" extra. A
 * missing extra shows an empty entity, a String is looked up on the server by card with a loading
 * dialog, a DriverInfoEntity is shown directly, and any other type throws. The fragment is only
 * added on first creation, and a restored activity keeps what the fragment manager restores. A
 * submit from the fragment just closes the screen.
 */
package cmt.chinaway.com.lite.module.verification;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.callback.SubmitListener;
import cmt.chinaway.com.lite.base.BaseDataFragment;
import cmt.chinaway.com.lite.module.verification.api.request.CarDriverQueries;
import cmt.chinaway.com.lite.module.verification.entity.DriverInfoEntity;
import cmt.chinaway.com.lite.module.verification.fragment.DriverInfoFragment;
import cmt.chinaway.com.lite.module.verification.upload.DriverInfoState;
import cmt.chinaway.com.lite.network.RxUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.util.DialogHelper;
import cmt.chinaway.com.lite.util.ToastUtils;

import app.functional.Consumer;
import app.functional.Provider;
import app.util.IntentUtils;

public class DriverInfoActivity extends BaseActivity implements SubmitListener {

    private void displayDriverInfoContent(DriverInfoEntity entity){
        BaseDataFragment dataFragment = new DriverInfoFragment();
        // The configure consumer copies the entity into the fragment's DriverInfoState, and
        // setEditable(false) makes the form display-only.
        dataFragment.configure((Consumer<DriverInfoState>) state -> state.driverInfo = entity);
        DriverInfoFragment fragment = (DriverInfoFragment) dataFragment;
        fragment.setEditable(false);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace with the "DriverInfo" tag leaves only this fragment in the container.
        ft.replace(R.id.driver_info_container, fragment, "DriverInfo");
        ft.commit();
    }
    /**
     * The id is put in as a String, which onCreate treats as a card number to query.
     */
    public static void start(Context context, String id){
        Intent i = new Intent(context, DriverInfoActivity.class);
        i.putExtra("extra.data", id);
        context.startActivity(i);
    }
    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.driver_info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_info);
        // Skipped on recreation, so no second fragment is added and no second query is sent.
        if (savedInstanceState == null) {
            Object data = IntentUtils.getExtrasSafe(getIntent()).get("extra.data");
            if (data == null) {
                displayDriverInfoContent(new DriverInfoEntity());
            } else if (data instanceof String) {
                Dialog loading = DialogHelper.createLoadingDialog(this, true);
                RxUtils.subscribeWithError(CarDriverQueries.findDriverByCard((String) data), resp -> {
                    loading.dismiss();
                    // A response without data shows its error message, and no fragment is added,
                    // so the container stays empty.
                    if (resp.getData() == null) {
                        ToastUtils.showQueryMessage(resp.getErrorMsg());
                    }else {
                        displayDriverInfoContent(resp.getData());
                    }
                }, error -> {
                    // The throwable itself is not shown; the query message is called with null and
                    // the dialog is dismissed.
                    ToastUtils.showQueryMessage(null);
                    loading.dismiss();
                });
            } else if (data instanceof DriverInfoEntity) {
                displayDriverInfoContent((DriverInfoEntity) data);
            } else {
                throw new IllegalArgumentException("Not supported extra type!");
            }
        }
    }

    @Override
    public <T> void onSubmit(Provider<T> valueProvider) {
        finish();
    }
}
