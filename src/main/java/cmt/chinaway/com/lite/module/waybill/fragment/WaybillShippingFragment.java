/*
 * Records the shipment of a waybill in a bottom-sheet dialog that collects quantity, shipping
 * time, up to three photos, an optional drop-box code and an agreement checkbox. showShipping
 * first requests location permission, then fetches the organisation's user config, and then opens
 * the dialog through newInstance. onSubmitClick checks local rules and calls onConfirm, which
 * validates the form and uploads newly picked photos one by one. It joins their URLs after the
 * waybill's existing photos and only then posts the ship request. Photo state is split between
 * storedImgs and imagePaths, and choosePhoto and the grid's click listener keep both in step with
 * the adapter.
 */
package cmt.chinaway.com.lite.module.waybill.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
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
import cmt.chinaway.com.lite.module.main.entity.UserConfigEntity;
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
import com.google.zxing.activity.CaptureActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WaybillShippingFragment extends WaybillDialogFragment {

    @BindView(R.id.waybill_id_text)
    TextView mWaybillIdText;
    @BindView(R.id.link_text)
    TextView mLinkText;
    @BindView(R.id.goods_weight_text)
    EditText mGoodsWeightText;
    @BindView(R.id.goods_weight_unit_text)
    TextView mGoodsWeightUnitText;
    @BindView(R.id.shipping_time_text)
    TextView mShippingTimeText;
    @BindView(R.id.shipping_img_star)
    TextView mShippingImgStar;
    @BindView(R.id.shipping_img_rv)
    RecyclerView mLoadImgRv;
    @BindView(R.id.checkbox)
    CheckBox mCheckbox;
    @BindView(R.id.submit_button)
    TextView mSubmitButton;
    @BindView(R.id.drop_box_code_et)
    EditText mDropBoxCodeEt;
    @BindView(R.id.drop_box_code_row)
    View mDropBoxCodeRow;

    private Waybill waybill;
    /**
     * Sent with every ship request. It is set to false after the server reports a time conflict,
     * so the resubmission carries false.
     */
    private boolean checkFlag = true;
    /**
     * Defaults to now in onCreateDialog and changes only through the date pickers. Its millisecond
     * value is sent as shipTime.
     */
    private Date shippingTime;
    private AbstractBaseActivity activity;
    private UserConfigEntity userConfig;
    private WaybillPicAdapter imageAdapter;
    /**
     * Holds only locally picked photos that still need uploading. Images already stored on the
     * waybill are kept in storedImgs, seeded from getActualShippingImgs.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Replaced in onCreateDialog. An entry is removed when the user swaps that picture for a new
     * photo, and the remaining entries are joined ahead of the uploaded URLs on submit.
     */
    private List<String> storedImgs = new ArrayList<>();
    /**
     * Adapter position being replaced, or -1 when picked photos should be appended. choosePhoto's
     * listener resets it after every pick.
     */
    private int editIndex = -1;

    /**
     * The waybill and the config both travel as parcelables in the arguments, so onCreateDialog
     * can read them even after the fragment is recreated.
     */
    public static WaybillShippingFragment newInstance(Waybill waybill, UserConfigEntity userConfig) {
        WaybillShippingFragment fragment = new WaybillShippingFragment();
        Bundle args = new Bundle();
        args.putParcelable(WAYBILL_KEY, waybill);
        args.putParcelable(CHECK_SWITCH_KEY, userConfig);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Posts the update event before dismissing, then calls startShippingNote with the waybill's
     * org and base codes.
     */
    private void onShipSuccess() {
        EventBus.getDefault().post(new WaybillUpdateEvent());
        dismiss();
        startShippingNote(waybill.getOrgcode(), waybill.getBaseCode());
    }

    /**
     * The dialog opens only after the permission callback has run and the config request has
     * succeeded.
     */
    public static void showShipping(AbstractBaseActivity activity, FragmentManager fragmentManager, Waybill waybill) {
        WaybillDialogFragment.requestLocationPermission(activity, waybill, () -> {
            fetchConfigAndShow(activity, fragmentManager, waybill);
        });
    }

    /**
     * Reopens the date picker with the server's message, starting at the rejected time, so the
     * user can choose another time before submitting again.
     */
    private void showTimeConflictPicker(ServiceException e) {
        showDatePickerWithServerTime(e.getErrorMsg(), shippingTime.getTime(), fragment -> {
            shippingTime = new Date(fragment.getSelectedTime());
            updateShippingTimeText();
            fragment.dismiss();
        });
    }

    private void updateShippingTimeText() {
        mShippingTimeText.setText(DateUtils.formatDate(DateUtils.DATE_FORMAT, shippingTime.getTime()) +
                "   " + DateUtils.formatDate(DateUtils.TIME_FORMAT, shippingTime.getTime()));
    }

    /**
     * The blocking execute() runs inside map, so any thrown error arrives in the error callback
     * and the dialog never opens. This includes a null body reaching getData.
     */
    private static void fetchConfigAndShow(AbstractBaseActivity activity, FragmentManager fragmentManager,
                                           Waybill waybill) {
        activity.showLoadingDialog();
        RxUtils.subscribeRaw(Observable.just(waybill).map(item -> {
            BaseResponseEntity<UserConfigEntity> response = RequestUtils.createMainService()
                    .fetchUserConfig(item.getOrgcode()).execute().body();
            return response.getData();
        }), (UserConfigEntity result) -> {
            activity.dismissLoading();
            newInstance(waybill, result)
                    .show(fragmentManager, "WaybillShippingFragment");
        }, (Throwable error) -> {
            activity.dismissLoading();
            if (error instanceof ServiceException) {
                ServiceException e = (ServiceException) error;
                ToastUtils.showToast(e.getErrorMsg());
            } else {
                ToastUtils.showToast("操作失败，请检查网络连接");
            }
        });
    }

    /**
     * Opens the photo picker limited to maxSelect. A null or empty result leaves the picker open
     * and changes nothing.
     */
    void choosePhoto(int maxSelect) {
        PhotoSelectDialogFragment dialog = new PhotoSelectDialogFragment();
        dialog.setMaxSelectNum(maxSelect);
        dialog.setResultListener(paths -> {
            if (paths == null || paths.size() == 0) return;
            dialog.dismiss();
            // A replacement uses only the first picked path, which is why the caller passes 1
            // whenever editIndex is set.
            if (editIndex != -1) {
                String oldPic = imageAdapter.getPic(editIndex);
                // If the old picture is a local path still waiting to upload, it is swapped in
                // place; otherwise it came from the waybill.
                int pathIndex = imagePaths.indexOf(oldPic);
                if (pathIndex != -1) {
                    imagePaths.set(pathIndex, paths.get(0));
                } else {
                    // A stored image is swapped for a new photo that still needs uploading.
                    storedImgs.remove(oldPic);
                    imagePaths.add(paths.get(0));
                }
                // Example: with stored [a, b], tapping b and picking p leaves storedImgs as [a],
                // imagePaths as [p], and the grid showing a and then p.
                imageAdapter.replacePic(editIndex, paths.get(0));
            } else {
                imagePaths.addAll(paths);
                imageAdapter.appendPics(paths);
            }

            editIndex = -1;

        });
        dialog.show(getFragmentManager(), "PhotoSelect");
    }

    @SuppressLint("CheckResult")
    @Override
    public void onConfirm(String shipmentsType) {
        // Validation runs in this order: quantity present, parseable and non-zero, then the
        // drop-box code, then the location. The first failure shows a toast and returns before the
        // loading dialog appears.
        String weight = mGoodsWeightText.getText().toString();
        Double shipNumber;
        if (TextUtils.isEmpty(weight)) {
            ToastUtils.showToast("请输入装货数量");
            return;
        }
        try {
            shipNumber = Double.parseDouble(weight);
            // Any form of zero, such as 0.00, parses to 0 and is rejected here.
            if (shipNumber == 0) {
                ToastUtils.showToast("装货数量不能为0");
                return;
            }
        } catch (NumberFormatException e) {
            ToastUtils.showToast("装货数量格式不正确");
            return;
        }

        if (waybill.isDropBox()) {
            Editable dropBoxCode = mDropBoxCodeEt.getText();
            if (dropBoxCode == null || dropBoxCode.length() == 0) {
                ToastUtils.showToast("请输入运输的货箱号再发车");
                return;
            }
        }

        AMapLocation location = getLocation();
        if (location == null) {
            ToastUtils.showToast(getLocationErrorMessage());
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("waybillId", waybill.getWaybillId());
        params.put("checkFlag", checkFlag);
        params.put("latitude", location.getLatitude());
        params.put("longitude", location.getLongitude());
        passThroughDouble(shipNumber);
        params.put("shipNumber", shipNumber);
        params.put("type", shipmentsType);
        params.put("shipTime", shippingTime.getTime());

        if (waybill.getInvoiceFlag() != null) {
            params.put("invoiceFlag", waybill.getInvoiceFlag());
        }
        // This shipImage entry is overwritten in doOnComplete by the list of stored plus uploaded
        // images.
        if (waybill.getActualShippingImgs() != null) {
            params.put("shipImage", waybill.getActualShippingImgs());
        }
        if (waybill.getReceiptImages() != null) {
            params.put("receiptImage", waybill.getReceiptImages());
        }
        if (waybill.isDropBox()) {
            params.put("dropBoxCode", mDropBoxCodeEt.getText().toString());
        }
        activity.showLoadingDialog();

        // Newly uploaded image URLs are appended to the waybill's existing shipping images
        String[] images = new String[]{""};
        // A one-element array lets the lambdas below update the joined string. It starts as the
        // stored images, for example "a,b", or as an empty string when there are none.
        images[0] = TextUtils.join(",", storedImgs);
        // map uploads the paths one at a time on the io scheduler, and each URL reaches the
        // subscriber on the main thread in path order. doOnComplete fires after the last URL, so
        // the request sees every upload. With no local photos it fires at once and sends only the
        // stored list.
        Observable.fromIterable(imagePaths)
                .map(OssImageUploader::uploadImage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnComplete(() -> {
                    params.put("shipImage", images[0]);
                    RxUtils.subscribeData(RequestUtils.createMapService().shipWaybill(params), (shipResult) -> {
                        activity.dismissLoading();
                        onShipSuccess();
                    }, (Throwable error) -> {
                        activity.dismissLoading();
                        if (error instanceof ServiceException) {
                            ServiceException e = (ServiceException) error;
                            // Only these three server codes get special handling; every other
                            // ServiceException just shows its message.
                            if (e.getCode() == 200201000) {
                                showConfirmDialog(e);
                            } else if (e.getCode() == 220100001 || e.getCode() == 220100002) {
                                checkFlag = false;
                                showTimeConflictPicker(e);
                            } else {
                                ToastUtils.showToast(e.getErrorMsg());
                            }
                        } else {
                            error.printStackTrace();
                            ToastUtils.showToast("装货发车失败，请检查网络连接");
                        }
                    });
                })
                .subscribe(url -> {
                    // The first URL is taken as it is when there are no stored images, which
                    // avoids a leading comma. Later URLs are appended, so "a,b" plus u1 and u2
                    // becomes "a,b,u1,u2".
                    if (TextUtils.isEmpty(images[0])) {
                        images[0] = url;
                    } else {
                        images[0] = images[0] + "," + url;
                    }
                }, throwable -> {
                    // Any upload error ends the stream, so doOnComplete never runs and no ship
                    // request is sent. The form stays open for another submit.
                    ToastUtils.showToast("上传图片失败，请检查网络连接");
                    activity.dismissLoading();
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == CaptureActivity.RESULT_CODE_QR_SCAN){
            if (data != null) {
                Bundle bundle = data.getExtras();
                try {
                    // The scanned text is URL-decoded. If it contains jbox, the jbox query
                    // parameter is used, so a scanned link ending in ?jbox=123 fills in 123; other
                    // text is used unchanged.
                    String url = URLDecoder.decode(bundle.getString("qr_scan_result"),"UTF-8");
                    String code = url;
                    if(code.contains("jbox")){
                        code = Uri.parse(url).getQueryParameter("jbox");
                    }
                    mDropBoxCodeEt.setText(code);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The host must be an AbstractBaseActivity, and the superclass must return a
        // BottomSheetDialog for the next cast.
        activity = (AbstractBaseActivity) getContext();
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_waybill_shipping, null);
        dialog.setContentView(view);
        // Views are bound here, so every field access below must come after this line.
        ButterKnife.bind(this, view);
        mLinkText.setPaintFlags(mLinkText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Keeps the submit button enabled only while the agreement box is checked.
        mCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> mSubmitButton.setEnabled(isChecked));
        waybill = getArguments().getParcelable(WAYBILL_KEY);
        userConfig = getArguments().getParcelable(CHECK_SWITCH_KEY);
        mWaybillIdText.setText("运单号： " + waybill.getWaybillId());
        mGoodsWeightText.setText(MoneyFormatter.formatFourDecimalsOptional(waybill.getConvertGoodsWeight()));
        mGoodsWeightUnitText.setText(waybill.getConvertSalesUnit());
        shippingTime = new Date();
        if (userConfig != null && userConfig.requireShippingImgs()) {
            mShippingImgStar.setVisibility(View.VISIBLE);
        } else {
            mShippingImgStar.setVisibility(View.GONE);
        }
        updateShippingTimeText();

        imageAdapter = new WaybillPicAdapter();
        mLoadImgRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mLoadImgRv.setAdapter(imageAdapter);
        // The add tile picks up to the remaining slots; any other tile replaces the tapped image
        imageAdapter.setOnItemClickListener((v, position) -> {
            if ("placeholder_add".equals(imageAdapter.getPic(position))) {
                editIndex = -1;
                // Example: with two pictures shown, the picker allows 3 - 2 = 1 more. editIndex is
                // reset so that the result is appended.
                choosePhoto(3 - imageAdapter.getRealItemCount());
            } else {
                editIndex = position;
                choosePhoto(1);
            }
        });
        // The grid and storedImgs are both filled from the same comma-separated string, so they
        // start with identical entries.
        if (!TextUtils.isEmpty(waybill.getActualShippingImgs())) {
            imageAdapter.appendPics(Arrays.asList(waybill.getActualShippingImgs().split(",")));
            storedImgs = new ArrayList<>(Arrays.asList(waybill.getActualShippingImgs().split(",")));
        }

        mLinkText.setOnClickListener(v -> {
            WaybillInfoFragment.newInstance(waybill)
                    .show(getFragmentManager(), "WaybillInfoFragment");
        });
        // The drop-box row appears only for drop-box waybills and is prefilled with any code
        // already on the waybill. onConfirm requires the code in that case.
        if(waybill.isDropBox()){
            mDropBoxCodeRow.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(waybill.getDropBoxCode())){
                mDropBoxCodeEt.setText(waybill.getDropBoxCode());
            }
        }else{
            mDropBoxCodeRow.setVisibility(View.GONE);
        }
        return dialog;
    }

    @OnClick(R.id.pick_hint_iv)
    void onHintClick(View v) {
        ToastUtils.showToastResource(R.string.pick_help_hint);
    }

    @OnClick(R.id.scan_btn)
    void onScanClick(){
        Intent intent = new Intent(getContext(), CaptureActivity.class);
        // The result comes back through onActivityResult, which fills the drop-box code field.
        startActivityForResult(intent,160);
    }

    /**
     * Checks run in this order: required photos, which may be in the grid or already on the
     * waybill; the agreement box; and a verify status of 1, which blocks the submit. After that,
     * onConfirm runs with type VALIDATE.
     */
    @OnClick(R.id.submit_button)
    void onSubmitClick() {
        if (userConfig != null && userConfig.requireShippingImgs()) {
            if (imageAdapter.getRealItemCount() == 0
                    && TextUtils.isEmpty(waybill.getActualShippingImgs())){
                ToastUtils.showToast("请拍照上传装货单或发车单");
                return;
            }
        }
        if (!mCheckbox.isChecked()) {
            ToastUtils.showToast("请勾选运输服务协议");
            return;
        }
        if (waybill.getVerifyStatus() != null && waybill.getVerifyStatus() == 1) {
            ToastUtils.showToast("当前运单正在审核中，请等待审核结果后再重试");
            return;
        }
        onConfirm("VALIDATE");
    }

    /**
     * Uses the same picker as the conflict path but without a server message. The chosen time
     * replaces shippingTime and the label.
     */
    @OnClick(R.id.shipping_time_text)
    void setShippingTime() {
        showDatePickerWithServerTime(null, shippingTime.getTime(), fragment -> {
            shippingTime = new Date(fragment.getSelectedTime());
            updateShippingTimeText();
            fragment.dismiss();
        });
    }
}
