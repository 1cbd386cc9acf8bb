/*
 * Lists the driver's cars in a swipeable list and routes taps to the detail, re-upload or preview
 * screens. Each time the screen resumes, loadData fetches the first page of cars and then the
 * audit-failure check. It shows the cars and marks failed audits in the adapter. Swipe-delete
 * unlinks a car with state 0; one server sub code asks the user to confirm and retries with state
 * 1. Setting a preferred car or a successful delete reloads the list. getUserVerifyInfo combines
 * the driver profile with audit results to choose the next screen.
 */
package cmt.chinaway.com.lite.module.verification;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.analytics.PageTracker;
import cmt.chinaway.com.lite.module.main.swipe.SwipeItemListener;
import cmt.chinaway.com.lite.module.verification.adapter.CarListAdapter;
import cmt.chinaway.com.lite.module.verification.api.ApiFactory;
import cmt.chinaway.com.lite.module.verification.api.request.CarDriverQueries;
import cmt.chinaway.com.lite.module.verification.api.request.DriverAuthApi;
import cmt.chinaway.com.lite.module.verification.entity.AuditInfo;
import cmt.chinaway.com.lite.module.verification.entity.CarListEntity;
import cmt.chinaway.com.lite.module.verification.entity.DriverInfoEntity;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.network.RxUtils;
import cmt.chinaway.com.lite.network.ServiceException;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.util.AccountUtil;
import cmt.chinaway.com.lite.util.DialogHelper;
import cmt.chinaway.com.lite.util.ToastUtils;

import com.aitsuki.swipe.SwipeItemLayout;
import com.aitsuki.swipe.SwipeMenuRecyclerView;

public class CarListActivity extends BaseActivity implements CarListAdapter.OnPreferredChangeListener,
        SwipeItemListener<CarListEntity>, CarListAdapter.OnReUploadListener {
    /**
     * Filled in by CarListActivity_ViewBinding.
     */
    @BindView(R.id.car_list_rv)
    SwipeMenuRecyclerView mCarRv;
    private CarListAdapter mAdapter;
    /**
     * Read from the launch extra. getCarInfo reads its driverCard, so that path needs the extra
     * present.
     */
    private DriverInfoEntity mDriverInfo;

    @OnClick(R.id.add_car_btn)
    void addCar() {
        // There is no result callback; the list refreshes through onResume on return.
        startActivity(new Intent(this, CreateCarActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_list);
        mDriverInfo = getIntent().getParcelableExtra("extra.data");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoadingDialog();
        loadData();
    }

    private void initView() {
        mAdapter = new CarListAdapter(this, this, this);
        mCarRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(mCarRv);
        mAdapter.setEmptyView(R.layout.car_list_empty_view);
        // Only the first page is ever requested, so paging stays off.
        mAdapter.setEnableLoadMore(false);
    }

    /**
     * The two calls are chained with flatMap. An unsuccessful car list throws ServiceException,
     * which skips the audit call and runs the error branch. runOnUiThread is used because
     * flatMap's function runs on whichever thread emits the response.
     */
    private void loadData() {
        PageTracker.getInstance().startPage("我的车辆");
        RxUtils.subscribeData(CarDriverQueries.listCarsFirstPage().flatMap(response -> {
            if (!response.isSusscess()) {
                throw new ServiceException(response.getErrorMsg());
            }
            runOnUiThread(() -> mAdapter.setNewData(response.getData()));
            return RequestUtils.getMapRetrofit()
                    .create(DriverAuthApi.class)
                    .checkAuditFailedCall();
        }), response -> {
            dismissLoading();
            // Audit info is applied only when present; the list from the first call stays in any
            // case.
            if (response.getAuditInfo() != null) {
                mAdapter.updateAuditInfos(response.getAuditInfo());
            }
            // endPage is called on both success and error, so each startPage is closed.
            PageTracker.getInstance().endPage("我的车辆");
        }, throwable -> {
            showNetworkHint(throwable);
            dismissLoading();
            PageTracker.getInstance().endPage("我的车辆");
        });
    }

    /**
     * On success the entity and the driver card go into CarInfoArgs. CarInfoActivity then locks
     * the number when the entity is non-null.
     */
    private void getCarInfo(String carNo) {
        showLoadingDialog();
        RxUtils.subscribeRaw(CarDriverQueries.findCarByLicense(carNo), response -> {
            if (response.isSusscess()) {
                dismissLoading();
                Bundle bundle = new Bundle();
                bundle.putParcelable("extra.data",
                        new CarInfoActivity.CarInfoArgs(response.getData(), mDriverInfo.driverCard));
                AccountUtil.startActivityWithBundle(this, CarInfoActivity.class, bundle);
            } else {
                ToastUtils.showToast(response.getErrorMsg());
            }
        }, throwable -> {
            dismissLoading();
            showNetworkHint();
        });
    }

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.my_truck);
    }

    @Override
    public void onRightMenuClick(SwipeItemLayout swipeItemLayout, CarListEntity carListEntity, int position) {
        // A swipe starts with state 0; only the confirmation dialog sends 1.
        deleteCar(carListEntity.carNo, 0);
    }

    /**
     * On success the reload dismisses the loading dialog, so this branch does not. The other
     * branches dismiss it here.
     */
    private void deleteCar(String carNo, int state) {
        showLoadingDialog();
        RxUtils.subscribeRaw(ApiFactory.getCarDriverService().unlinkCar(carNo, state)
                , response -> {
                    if (response.isSusscess()) {
                        loadData();
                    } else {
                        // this sub code asks for confirmation before deleting the preferred car
                        if (260100033 == response.getSubCode()) {
                            showConfirmDeleteDialog(carNo, response.getErrorMsg());
                        } else {
                            ToastUtils.showToast(response.getErrorMsg());
                        }
                        dismissLoading();
                    }
                }, throwable -> {
                    dismissLoading();
                    showNetworkHint();
                });
    }

    private void showConfirmDeleteDialog(String carNo, String msg) {
        DialogHelper.showTextMessageDialog(this, getString(R.string.confirm_delete_preferred_car), msg)
                .setRightListener((dialogInterface, i) -> deleteCar(carNo, 1));
    }

    @Override
    public void onItemClick(SwipeItemLayout swipeItemLayout, CarListEntity item) {
        // Only checkStatus 1 goes through the profile and audit checks. Every other status opens
        // the detail screen directly.
        switch (item.checkStatus) {
            case 1:
                getUserVerifyInfo(item, true);
                break;
            default:
                CarInfoActivity2.Companion.start(this, item.carNo, item.checkStatus);
                break;
        }
    }

    @Override
    public void onChange(CarListEntity carListEntity) {
        showLoadingDialog();
        // Success reloads the list, which dismisses the loading dialog.
        RxUtils.subscribeData(ApiFactory.getCarDriverService().setPreferredCar(carListEntity.carNo),
                jsonNode -> loadData()
                , throwable -> {
                    showNetworkHint();
                    dismissLoading();
                });
    }

    @Override
    public void onReUpload(CarListEntity carListEntity) {
        // isNeedJump false routes to the re-upload screen in the cases where a tap would open the
        // details.
        getUserVerifyInfo(carListEntity, false);
    }

    /**
     * With no profile, the details open. If the car differs from the profile's licence number, it
     * opens the details or re-upload screen, as isNeedJump decides. If it matches, the audit check
     * decides: a matching audit with entrance 3 opens the certificate preview and closes this
     * list. No audit data opens the details even when isNeedJump is false. A failed or errored
     * audit call, or no match, falls back to details or re-upload. A profile error opens the
     * details.
     */
    public void getUserVerifyInfo(CarListEntity item, boolean isNeedJump) {
        RxUtils.subscribeData(ApiFactory.getCarDriverService().getDriverProfile(),
                entity -> {
                    if (entity == null) {
                        CarInfoActivity2.Companion.start(CarListActivity.this, item.carNo, item.checkStatus);
                    } else {
                        if (item.carNo.equals(entity.licenseNumber)) {
                            RxUtils.subscribeRaw(RequestUtils.getMapRetrofit()
                                            .create(DriverAuthApi.class)
                                            .checkAuditFailedCall(),
                                    audit -> {
                                        if (audit.isSusscess()) {
                                            if (audit.getData() != null && audit.getData().getAuditInfo() != null) {
                                                AuditInfo targetAudit = null;
                                                // The loop has no break, so when several entries
                                                // share the car number, the last one wins.
                                                for (AuditInfo auditInfo : audit.getData().getAuditInfo()) {
                                                    if (auditInfo.getCarNo() != null && auditInfo.getCarNo().equals(item.carNo)) {
                                                        targetAudit = auditInfo;
                                                    }
                                                }
                                                if (targetAudit == null) {
                                                    if (isNeedJump) {
                                                        CarInfoActivity2.Companion.start(CarListActivity.this, item.carNo, item.checkStatus);
                                                    } else {
                                                        ReUploadActivity.Companion.start(CarListActivity.this, ReUploadActivity.SHOW_TYPE_CAR, item.carNo,
                                                                false);
                                                    }
                                                } else {
                                                    if (targetAudit.getEntrance() == 3) {
                                                        CertVerifyPreviewActivity2.Companion.start(this, false, true);
                                                        // The list is closed so going back does not return
                                                        // here.
                                                        finish();
                                                    } else {
                                                        if (isNeedJump) {
                                                            CarInfoActivity2.Companion.start(CarListActivity.this, item.carNo, item.checkStatus);
                                                        } else {
                                                            ReUploadActivity.Companion.start(CarListActivity.this, ReUploadActivity.SHOW_TYPE_CAR, item.carNo,
                                                                    false);
                                                        }
                                                    }
                                                }
                                            } else {
                                                CarInfoActivity2.Companion.start(CarListActivity.this, item.carNo, item.checkStatus);
                                            }
                                        } else {
                                            if (isNeedJump) {
                                                CarInfoActivity2.Companion.start(CarListActivity.this, item.carNo, item.checkStatus);
                                            } else {
                                                ReUploadActivity.Companion.start(CarListActivity.this, ReUploadActivity.SHOW_TYPE_CAR, item.carNo,
                                                        false);
                                            }
                                        }
                                    }, throwable -> {
                                        if (isNeedJump) {
                                            CarInfoActivity2.Companion.start(CarListActivity.this, item.carNo, item.checkStatus);
                                        } else {
                                            ReUploadActivity.Companion.start(CarListActivity.this,
                                                    ReUploadActivity.SHOW_TYPE_CAR, item.carNo, false);
                                        }
                                    });
                        } else {
                            if (isNeedJump) {
                                CarInfoActivity2.Companion.start(CarListActivity.this, item.carNo, item.checkStatus);
                            } else {
                                ReUploadActivity.Companion.start(CarListActivity.this, ReUploadActivity.SHOW_TYPE_CAR, item.carNo, false);
                            }
                        }
                    }
                }, error -> {
                    CarInfoActivity2.Companion.start(CarListActivity.this, item.carNo, item.checkStatus);
                });
    }
}
