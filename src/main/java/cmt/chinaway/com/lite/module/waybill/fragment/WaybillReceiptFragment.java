/*
 * A bottom-sheet dialog where a driver reports unloading of a waybill: unloaded quantity, unload
 * time, shipping photos and receipt photos. showReceipt first requests location permission, then
 * checkAndShow checks whether arrival reporting has expired and fetches the user configuration
 * before showing the dialog with both in its arguments. onCreateDialog binds the views and fills
 * the two image lists from the waybill's comma-separated stored images. onConfirm validates the
 * input, uploads new images one after another, joins the results into comma-separated strings and
 * calls dischargeWaybill. On success it posts a list update, stops the shipping note and opens
 * WaybillScoreFragment; some server errors open a confirm dialog or a time picker instead.
 */
package cmt.chinaway.com.lite.module.waybill.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.network.RxUtils;
import cmt.chinaway.com.lite.network.ServiceException;
import cmt.chinaway.com.lite.module.main.api.MainApi;
import cmt.chinaway.com.lite.module.main.entity.UserConfigEntity;
import cmt.chinaway.com.lite.module.order.api.WaybillApi;
import cmt.chinaway.com.lite.module.waybill.adapter.WaybillPicAdapter;
import cmt.chinaway.com.lite.module.waybill.entity.Waybill;
import cmt.chinaway.com.lite.module.waybill.event.WaybillUpdateEvent;
import cmt.chinaway.com.lite.util.DateUtils;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.util.MoneyFormatter;
import cmt.chinaway.com.lite.oss.OssImageUploader;
import cmt.chinaway.com.lite.ui.activity.AbstractBaseActivity;
import cmt.chinaway.com.lite.ui.fragment.PhotoSelectDialogFragment;

import com.amap.api.location.AMapLocation;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

public class WaybillReceiptFragment extends WaybillDialogFragment {
    @BindView(R.id.waybill_id_text)
    TextView mWaybillIdText;
    @BindView(R.id.goods_weight_text)
    TextView mGoodsWeightText;
    @BindView(R.id.goods_weight_unit_text)
    TextView mGoodsWeightUnitText;
    @BindView(R.id.shipping_img_star)
    TextView mShippingImgStar;
    @BindView(R.id.load_img_rv)
    RecyclerView mLoadImgRv;
    @BindView(R.id.end_weight_text)
    EditText mEndWeightText;
    @BindView(R.id.receipt_time_text)
    TextView mReceiptTimeText;
    @BindView(R.id.unload_img_rv)
    RecyclerView mUnLoadImgRv;
    @BindView(R.id.receipt_img_star)
    TextView mReceiptImgStar;
    @BindView(R.id.end_weight_unit_text)
    TextView mEndWeightUnitText;

    /**
     * Sent with every discharge request. It is set to false after the time-related error codes and
     * stays false for later submits from this dialog.
     */
    private boolean checkFlag = true;
    private Waybill waybill;
    /**
     * Mixes stored URLs taken from the waybill with local paths from the picker; whether to upload
     * is decided entry by entry in onConfirm.
     */
    private List<String> shipImages = new ArrayList<>();
    private List<String> receiptImages = new ArrayList<>();
    /**
     * Receipt images already stored on the waybill; entries found here are submitted as they are
     * instead of being uploaded.
     */
    private List<String> savedReceiptImages = new ArrayList<>();
    private WaybillPicAdapter shipImageAdapter;
    private WaybillPicAdapter receiptImageAdapter;
    private Date receiptTime;
    /**
     * -1 means picked photos are appended; any other value is the grid index to replace. Both
     * grids share it, it is set just before a picker opens and reset after each pick.
     */
    private int selectedPosition = -1;
    private AbstractBaseActivity activity;
    private UserConfigEntity userConfig;

    /**
     * The configuration may be null, in which case both required-image checks are skipped and the
     * required stars are hidden.
     */
    public static WaybillReceiptFragment newInstance(Waybill waybill, UserConfigEntity config) {
        WaybillReceiptFragment instance = new WaybillReceiptFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable(WAYBILL_KEY, waybill);
        bundle.putParcelable(CHECK_SWITCH_KEY, config);
        instance.setArguments(bundle);

        return instance;
    }

    /**
     * The score dialog is shown with the activity's fragment manager before this dialog dismisses
     * itself, so it does not depend on this fragment.
     */
    private void onReceiptSuccess() {
        // Update waybill list..
        EventBus.getDefault().post(new WaybillUpdateEvent());

        // 停止轨迹上报
        stopShippingNote(waybill.getOrgcode(), waybill.getBaseCode());

        WaybillScoreFragment.newInstance(waybill)
                .show(activity.getSupportFragmentManager(), "WaybillScoreFragment");
        this.dismiss();
    }

    /**
     * Passes checkAndShow to requestLocationPermission as the callback, so the checks run only
     * through that callback.
     */
    public static void showReceipt(AbstractBaseActivity activity, final FragmentManager fragmentManager, Waybill waybill) {
        requestLocationPermission(activity, waybill, () -> checkAndShow(activity, fragmentManager, waybill));
    }

    /**
     * Used after the time-related error codes: it opens the picker with the server message, the
     * actual shipping time and the current receipt time. The chosen time replaces receiptTime, and
     * the user must submit again.
     */
    private void showTimeAdjustDialog(ServiceException error) {
        showDatePicker(error.getErrorMsg(), waybill.getActualShippingTime(), receiptTime.getTime(), fragment -> {
            receiptTime = new Date(fragment.getSelectedTime());
            updateReceiptTimeText();
            fragment.dismiss();
        });
    }

    /**
     * Date and time are shown together, separated by three spaces.
     */
    private void updateReceiptTimeText() {
        mReceiptTimeText.setText(DateUtils.format(DateUtils.DATE_FORMAT, receiptTime.getTime()) +"   "+ DateUtils.format(DateUtils.TIME_FORMAT, receiptTime.getTime()));
    }

    private static void checkAndShow(AbstractBaseActivity activity, final FragmentManager fragmentManager, Waybill waybill) {
        activity.showLoadingDialog();
        // Both API calls use Retrofit's blocking execute() inside map. Throwing ServiceException
        // ends the chain in the error handler, which shows that exception's message; any other
        // failure shows a generic network message.
        RxUtils.subscribeRaw(Observable.just(waybill).map(item -> {
            WaybillApi mapApiService = RequestUtils.createMapService();
            BaseResponseEntity<Boolean> overdueResponse = mapApiService.isArrivalExpired(item.getWaybillId()).execute().body();
            // Null data counts as not expired; only a true value blocks the dialog.
            if (overdueResponse.getData() != null && overdueResponse.getData()) {
                throw new ServiceException("运单已超过到达上报时间，请联系调度处理");
            }

            MainApi mainApiService = RequestUtils.createMainService();
            BaseResponseEntity<UserConfigEntity> userConfigResponse = mainApiService.fetchUserConfig(item.getOrgcode()).execute().body();
            return userConfigResponse.getData();
        }), config -> {
            activity.dismissLoading();
            newInstance(waybill, config).show(fragmentManager, "WaybillReceiptFragment");
        }, throwable -> {
            activity.dismissLoading();
            if (throwable instanceof ServiceException) {
                ToastUtils.showToast(((ServiceException) throwable).getErrorMsg());
            } else {
                ToastUtils.showToast("操作失败，请检查网络连接");
            }
        });
    }

    /**
     * Replacing uses only the first returned path. Appending adds all paths, in order, to both
     * receiptImages and the adapter, which keeps the list indexes aligned with the grid. A null or
     * empty result leaves the picker open.
     */
    void pickReceiptImage(int maxSelectNum) {
        PhotoSelectDialogFragment fragment = new PhotoSelectDialogFragment();
        fragment.setMaxSelectNum(maxSelectNum);
        fragment.setResultListener(paths -> {
            if (paths == null) return;

            List<String> imgs = new ArrayList<>(paths);
            if (imgs.size() == 0) return;
            if (selectedPosition != -1) {
                receiptImages.set(selectedPosition, imgs.get(0));
                receiptImageAdapter.replacePic(selectedPosition, imgs.get(0));
            } else {
                receiptImages.addAll(imgs);
                receiptImageAdapter.appendPics(imgs);
            }
            selectedPosition = -1;
            fragment.dismiss();
        });
        fragment.show(getFragmentManager(), "PhotoSelect");
    }

    /**
     * Unlike the receipt picker, this one updates shipImages and then resets the whole adapter
     * from that list.
     */
    void pickShipImage(int maxSelectNum) {
        PhotoSelectDialogFragment fragment = new PhotoSelectDialogFragment();
        fragment.setMaxSelectNum(maxSelectNum);
        fragment.setResultListener(paths -> {
            if (paths == null || paths.size() == 0) return;

            List<String> imgs = new ArrayList<>(paths);

            if (selectedPosition != -1) {
                shipImages.set(selectedPosition, imgs.get(0));
            } else {
                shipImages.addAll(imgs);
            }
            shipImageAdapter.setData(shipImages);

            selectedPosition = -1;
            fragment.dismiss();
        });
        fragment.show(getFragmentManager(), "PhotoSelect");
    }

    @Override
    @SuppressLint("CheckResult")
    public void onConfirm(String bizType) {
        // Checks run in order: quantity present, required shipping images, required receipt
        // images, numeric non-zero quantity, then location. The first failure shows a toast and
        // returns before anything is uploaded or sent.
        String endWeightText = mEndWeightText.getText().toString();
        if (TextUtils.isEmpty(endWeightText)) {
            ToastUtils.showToast("请输入卸货数量");
            return;
        }

        // The requirement is met either by images in the list or by a stored image string on the
        // waybill.
        if (userConfig != null && userConfig.requireShippingImgs() && shipImages.size() == 0 && TextUtils.isEmpty(waybill.getActualShippingImgs())) {
            ToastUtils.showToast("请拍照上传装货单或发车单");
            return;
        }

        if (userConfig != null && userConfig.requireReceiptImages() && receiptImages.size() == 0 && TextUtils.isEmpty(waybill.getReceiptImages())) {
            ToastUtils.showToast("请拍照上传卸货单或签收单");
            return;
        }

        Double endWeight;
        try {
            endWeight = Double.parseDouble(endWeightText);
            // Only an exact zero is rejected; a value such as 0.001 passes.
            if (endWeight == 0) {
                ToastUtils.showToast("卸货数量不能为0");
                return;
            }
        } catch (NumberFormatException e) {
            ToastUtils.showToast("卸货数量格式不正确");
            return;
        }

        AMapLocation location = getLocation();
        if (location == null) {
            ToastUtils.showToast(getLocationErrorMessage());
            return;
        }

        // Request parameters are built before the upload; the shipImage and receiptImage entries
        // set here are overwritten once the upload completes.
        Map<String, Object> params = new HashMap<>();
        params.put("waybillId", waybill.getWaybillId());
        params.put("checkFlag", checkFlag);
        params.put("latitude", location.getLatitude());
        params.put("longitude", location.getLongitude());
        passThroughDouble(endWeight);
        params.put("receiptNumber", endWeight);
        params.put("type", bizType);
        params.put("dischargeTime", receiptTime.getTime());
        // Optional fields are added only when the waybill has a value for them.
        if (waybill.getInvoiceFlag() != null)
            params.put("invoiceFlag", waybill.getInvoiceFlag());
        if (waybill.getActualShippingImgs() != null)
            params.put("shipImage", waybill.getActualShippingImgs());
        if (waybill.getReceiptImages() != null)
            params.put("receiptImage", waybill.getReceiptImages());

        activity.showLoadingDialog();
        // Index 0 collects shipping URLs and index 1 receipt URLs. An array is used so the lambdas
        // can append to it; for ["a", "b"] the result is "a,b".
        final String[] joinedUrls = {"", ""};
        AtomicBoolean shipFirst = new AtomicBoolean(true);
        // concat subscribes to the receipt stream only after the shipping stream completes, so the
        // uploads run one after another on the io scheduler and each joined string keeps its
        // list's order.
        Observable.concat(
            Observable.fromIterable(shipImages).map(path -> {
                // only local files still need uploading
                if (path.contains("/storage")) {
                    // Paths containing "/storage" count as local files and are replaced by the
                    // value returned from uploadImage; other entries are kept as stored URLs.
                    path = OssImageUploader.uploadImage(path);
                }
                if (TextUtils.isEmpty(joinedUrls[0])) {
                    joinedUrls[0] = path;
                } else {
                    joinedUrls[0] += "," + path;
                }
                return path;
            }).doOnComplete(() -> shipFirst.set(false)),
            Observable.fromIterable(receiptImages).map(path -> {
                // saved receipt images keep their stored value; picked ones are uploaded
                if (!savedReceiptImages.contains(path)) {
                    path = OssImageUploader.uploadImage(path);
                }
                if (TextUtils.isEmpty(joinedUrls[1])) {
                    joinedUrls[1] = path;
                } else {
                    joinedUrls[1] += "," + path;
                }
                return path;
            })
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnComplete(() -> {
            params.put("shipImage", joinedUrls[0]);
            Log.i("Test", "shipImage = " + params.get("shipImage"));
            params.put("receiptImage", joinedUrls[1]);
            Log.i("Test", "receiptImage = " + params.get("receiptImage"));
            WaybillApi mapApiService = RequestUtils.createMapService();
            RxUtils.subscribeData(mapApiService.dischargeWaybill(params), response -> {
                activity.dismissLoading();
                onReceiptSuccess();
            }, throwable -> {
                activity.dismissLoading();
                if (throwable instanceof ServiceException) {
                    ServiceException e = (ServiceException) throwable;

                    // Specific numeric error codes choose the follow-up: one opens the confirm
                    // dialog, two others switch to the time picker, and anything else shows the
                    // server message.
                    if (e.getCode() == 200201000) {
                        showConfirmDialog(e);
                    } else if (e.getCode() == 220100001 || e.getCode() == 220100002) {
                        // The flag is cleared before the picker opens, so the next submit sends
                        // checkFlag false.
                        checkFlag = false;
                        showTimeAdjustDialog(e);
                    } else {
                        ToastUtils.showToast(e.getErrorMsg());
                    }
                } else {
                    throwable.printStackTrace();
                    ToastUtils.showToast("卸货到达失败，请检查网络连接");
                }
            });
        })
        .subscribe(ignored -> {}, throwable -> {
            activity.dismissLoading();
            throwable.printStackTrace();
            ToastUtils.showToast("上传图片失败，请检查网络连接");
        });


    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The context is cast to AbstractBaseActivity; that activity is used later for loading
        // dialogs and for the score dialog's fragment manager.
        activity = (AbstractBaseActivity) getContext();
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_waybill_receipt1, null);
        dialog.setContentView(view);
        ButterKnife.bind(this, view);

        // waybill and userConfig are read here, so they stay null until the dialog has been
        // created.
        waybill = getArguments().getParcelable(WAYBILL_KEY);
        userConfig = getArguments().getParcelable(CHECK_SWITCH_KEY);

        mWaybillIdText.setText("运单号： " + waybill.getWaybillId());
        mGoodsWeightText.setText(MoneyFormatter.formatFourDecimalsOptional(waybill.getConvertGoodsWeight()));
        mGoodsWeightUnitText.setText(waybill.getConvertSalesUnit());
        mEndWeightText.setText(MoneyFormatter.formatFourDecimalsOptional(waybill.getConvertEndWeight()));
        mEndWeightUnitText.setText(waybill.getConvertSalesUnit());
        // The unload time defaults to the moment the dialog opens.
        receiptTime = new Date();

        if (userConfig != null && userConfig.requireShippingImgs()) {
            mShippingImgStar.setVisibility(View.VISIBLE);
        } else {
            mShippingImgStar.setVisibility(View.GONE);
        }

        if (userConfig != null && userConfig.requireReceiptImages()) {
            mReceiptImgStar.setVisibility(View.VISIBLE);
        } else {
            mReceiptImgStar.setVisibility(View.GONE);
        }

        updateReceiptTimeText();

        mLoadImgRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        shipImageAdapter = new WaybillPicAdapter();
        mLoadImgRv.setAdapter(shipImageAdapter);
        shipImageAdapter.setOnItemClickListener((view1, position) -> {
            // The "placeholder_add" cell opens a picker for the remaining slots out of three, e.g.
            // 2 when one image is present. Tapping an existing image opens a picker for one photo
            // that replaces it.
            if ("placeholder_add".equals(shipImageAdapter.getPic(position))) {
                selectedPosition = -1;
                pickShipImage(3 - shipImageAdapter.getRealItemCount());
            } else {
                selectedPosition = position;
                pickShipImage(1);
            }
        });

        mUnLoadImgRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        receiptImageAdapter = new WaybillPicAdapter();
        mUnLoadImgRv.setAdapter(receiptImageAdapter);
        receiptImageAdapter.setOnItemClickListener((view1, position) -> {
            if ("placeholder_add".equals(receiptImageAdapter.getPic(position))) {
                selectedPosition = -1;
                pickReceiptImage(3 - receiptImageAdapter.getRealItemCount());
            } else {
                selectedPosition = position;
                pickReceiptImage(1);
            }
        });

        // The stored comma-separated value is split and put into both the list and the adapter, so
        // they start aligned.
        if (!TextUtils.isEmpty(waybill.getActualShippingImgs())) {
            List<String> shipImgs = Arrays.asList(waybill.getActualShippingImgs().split(","));
            shipImages.clear();
            shipImages.addAll(shipImgs);
            shipImageAdapter.appendPics(shipImgs);
        }

        if (!TextUtils.isEmpty(waybill.getReceiptImages())) {
            // Saved receipt images go into receiptImages as well, so they are resubmitted.
            List<String> receiptImgs = Arrays.asList(waybill.getReceiptImages().split(","));
            receiptImages.clear();
            receiptImages.addAll(receiptImgs);
            // savedReceiptImages holds the same split entries, so the upload step recognises them
            // with contains.
            savedReceiptImages = receiptImgs;
            receiptImageAdapter.appendPics(receiptImgs);
        }

        return dialog;
    }

    /**
     * Each hint icon shows its own help text as a toast.
     */
    @OnClick({R.id.pick_hint_iv, R.id.unload_hint_iv})
    void onHintClick(View view) {
        int id = view.getId();
        if (id == R.id.pick_hint_iv) {
            ToastUtils.showToastResource(R.string.pick_help_hint);
        } else if (id == R.id.unload_hint_iv) {
            ToastUtils.showToastResource(R.string.unload_help_hint);
        }
    }

    @OnClick(R.id.submit_button)
    void onSubmitClick() {
        // The submit button always sends "VALIDATE" as the request type.
        onConfirm("VALIDATE");
    }

    @OnClick(R.id.receipt_time_text)
    void setReceiptTime() {
        // A manual pick passes no message; the chosen time only updates receiptTime and the label.
        showDatePicker(null, waybill.getActualShippingTime(), receiptTime.getTime(), fragment -> {
            receiptTime = new Date(fragment.getSelectedTime());
            updateReceiptTimeText();
            fragment.dismiss();
        });
    }
}
