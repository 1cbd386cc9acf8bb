/*
 * Lists the fleets the driver belongs to or has been invited to, reloading them from the server in
 * every onResume. Each row can accept or reject a pending invitation. A successful review calls
 * the adapter's listener, which reloads the whole list. The join button asks for camera permission
 * and opens the QR scanner. The scanned text is converted to bytes, decrypted and read for role
 * and uid parameters, and only a CAPTAIN role opens FleetInfoActivity in join mode for that uid.
 */
package cmt.chinaway.com.lite.module.verification;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.analytics.PageTracker;
import cmt.chinaway.com.lite.module.verification.api.ApiFactory;
import cmt.chinaway.com.lite.module.waybill.entity.FleetItemEntity;
import cmt.chinaway.com.lite.network.RxUtils;
import cmt.chinaway.com.lite.network.ServiceException;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.BytesConverter;
import cmt.chinaway.com.lite.util.CryptoUtils;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.zxing.activity.CaptureActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.util.UrlParamUtils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class DriverFleetActivity extends BaseActivity {

    /**
     * Matched in onActivityResult to recognise the result coming back from the scanner.
     */
    private static final int QR_SCAN_REQUEST = 0x111;
    @BindView(R.id.fleet_rv)
    RecyclerView mRv;
    private FleetAdapter mAdapter;


    /**
     * Called from onResume and after every successful review. Success replaces the adapter data; a
     * ServiceException shows the server's message and any other error shows the network hint. The
     * page-tracking end is recorded on both paths so each start has a matching end.
     */
    private void initData() {
        showLoadingDialog();
        PageTracker.getInstance().onPageStart("我的车队");
        RxUtils.subscribeData(ApiFactory.getCarDriverService().getFleetDrivers(), data -> {
            dismissLoading();
            mAdapter.setNewData(data);
            PageTracker.getInstance().onPageEnd("我的车队");
        }, throwable -> {
            dismissLoading();
            if (throwable instanceof ServiceException) {
                ToastUtils.showToast(((ServiceException) throwable).getErrorMsg());
            } else {
                showNetworkHint();
            }
            PageTracker.getInstance().onPageEnd("我的车队");
        });
    }

    private void initView() {
        mAdapter = new FleetAdapter(this);
        // bindToRecyclerView must run before setEmptyView, because the empty layout is inflated
        // into the bound RecyclerView; it is shown when the list has no items.
        mAdapter.bindToRecyclerView(mRv);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setEmptyView(R.layout.driver_fleet_list_empty_view);
        // After an accept or reject succeeds, the list is fetched again instead of the row being
        // changed locally.
        mAdapter.setListener(this::initData);
    }

    public static void startAct(Context context) {
        Intent intent = new Intent(context, DriverFleetActivity.class);
        context.startActivity(intent);
    }

    @SuppressLint("CheckResult")
    private void startScan() {
        // When permission is granted the scanner opens with QR_SCAN_REQUEST. Otherwise the camera
        // permission is requested again through ActivityCompat with request code 0.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        Intent intent = new Intent(this, CaptureActivity.class);
                        startActivityForResult(intent, QR_SCAN_REQUEST);
                    } else {
                        ActivityCompat.requestPermissions(
                                this, new String[]{Manifest.permission.CAMERA}, 0);
                    }
                });
    }

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.my_fleet);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only scanner results that carry an intent are processed. The scanned string is turned
        // into bytes and decrypted with the "driverQrcode" argument, and the plaintext is then
        // searched for the role and uid parameters.
        if (QR_SCAN_REQUEST == requestCode && null != data) {
            String result = data.getStringExtra("qr_scan_result");
            try {
                byte[] plainText = CryptoUtils.decrypt(null, BytesConverter.toBytes(result), "driverQrcode");
                // new String(byte[]) decodes with the platform's default charset.
                result = new String(plainText);
                String role = UrlParamUtils.getParam(result, "role");
                String uid = UrlParamUtils.getParam(result, "uid");
                // Only the CAPTAIN role is accepted; uid is passed as the leader id, with fromScan
                // true so the join button shows.
                if ("CAPTAIN".equals(role)) {
                    FleetInfoActivity.startAct(this, uid, true);
                } else {
                    ToastUtils.showToastResource(R.string.please_scan_qr_correctly);
                }
            } catch (NoSuchAlgorithmException | NoSuchPaddingException
                    | InvalidKeyException | InvalidAlgorithmParameterException
                    | IllegalBlockSizeException | BadPaddingException | UnsupportedEncodingException e) {
                // A failed decryption or byte conversion gives the same "scan correctly" toast as
                // a wrong role.
                e.printStackTrace();
                ToastUtils.showToastResource(R.string.please_scan_qr_correctly);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_fleet);
        initView();
    }

    /**
     * No ids are listed here; the generated binding attaches this handler to join_fleet_btn.
     */
    @OnClick
    void onJoinClick() {
        startScan();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the list after the user returns from joining or
        // quitting in FleetInfoActivity.
        initData();
    }

    /**
     * Binds each FleetItemEntity to a driver_fleet_item row and sends accept or reject requests
     * through the hosting activity's loading dialog and error hints.
     */
    static class FleetAdapter extends BaseQuickAdapter<FleetItemEntity, BaseViewHolder> {

        public interface OnUpdateListener {
            void onSuccess();
        }

        private BaseActivity activity;
        private OnUpdateListener listener;

        public FleetAdapter(BaseActivity activity) {
            super(R.layout.driver_fleet_item);
            this.activity = activity;
        }

        @Override
        protected void convert(BaseViewHolder helper, FleetItemEntity item) {
            helper.setText(R.id.fleet_name_tv, item.fleetName);
            helper.setText(R.id.fleet_no_tv, activity.getString(R.string.fleet_no_format, item.fleetNo));
            helper.setText(R.id.leader_name_tv, activity.getString(R.string.leader_name_format, item.leaderName));
            TextView rejectBtn = helper.getView(R.id.reject_btn);
            TextView agreeBtn = helper.getView(R.id.agree_btn);
            TextView checkDetailTv = helper.getView(R.id.check_detail_tv);
            Group joinedGroup = helper.getView(R.id.joined_group);
            Group unJoinedGroup = helper.getView(R.id.un_joined_group);
            ImageView phoneIv = helper.getView(R.id.phone_iv);

            // Status 10 shows the un_joined group and hides the joined group; any other status
            // does the reverse. Listeners are set on all four controls whatever the status.
            if (10 == item.status) {
                joinedGroup.setVisibility(View.INVISIBLE);
                unJoinedGroup.setVisibility(View.VISIBLE);
            } else {
                joinedGroup.setVisibility(View.VISIBLE);
                unJoinedGroup.setVisibility(View.INVISIBLE);
            }
            // Listeners are set again on every bind, because row views are recycled and must refer
            // to the current item.
            rejectBtn.setOnClickListener(v -> {
                // Reject sends status 30 and agree sends 20 to agreeOrRefuse for this fleetId.
                reviewApplication(item.fleetId, 30);
            });
            agreeBtn.setOnClickListener(v -> {
                reviewApplication(item.fleetId, 20);
            });
            checkDetailTv.setOnClickListener(v -> {
                // Opens the leader's fleet page with fromScan false, so that page offers quit
                // instead of join.
                FleetInfoActivity.startAct(mContext, item.leaderId, false);
            });
            phoneIv.setOnClickListener(v -> {
                AppUtils.callPhone(activity, item.leaderPhone);
            });
        }

        /**
         * On success only the listener is notified and the row is not updated here; if no listener
         * is set, the list stays unchanged until the next resume.
         */
        private void reviewApplication(String fleetId, int status) {
            activity.showLoadingDialog();
            RxUtils.subscribeData(ApiFactory.getCarDriverService().agreeOrRefuse(fleetId, status),
                    data -> {
                        activity.dismissLoading();
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }, throwable -> {
                        activity.dismissLoading();
                        if (throwable instanceof ServiceException) {
                            ToastUtils.showToast(((ServiceException) throwable).getErrorMsg());
                        } else {
                            activity.showNetworkHint();
                        }
                    });
        }

        public void setListener(OnUpdateListener listener) {
            this.listener = listener;
        }
    }

}
