/*
 * Shows one waybill's loading and unloading times, quantities, places, price, payment state, photo
 * grids and a state-dependent bottom button, and lets the user edit these. The waybill arrives
 * through the arguments set by newInstance and is read back in onCreateView. onViewCreated then
 * calls refreshDetails, which fills every view, rebuilds both photo adapters and finishes with
 * refreshPhotoLists. The host activity, cast in onAttach, supplies loading dialogs, network hints
 * and reloads. Edits to quantity or shipping time go out through updateLoadNumber, and picked
 * photos go through uploadPhotos, which uploads the files first and then posts the joined paths.
 */
package cmt.chinaway.com.lite.module.waybill.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.functional.Consumer;
import app.util.BehaviorUtils;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.waybill.adapter.WaybillPicAdapter;
import cmt.chinaway.com.lite.module.waybill.activity.WaybillDetailActivity;
import cmt.chinaway.com.lite.module.waybill.activity.WaybillPhotoActivity;
import cmt.chinaway.com.lite.module.waybill.cache.LimitDateCalculator;
import cmt.chinaway.com.lite.module.waybill.entity.Waybill;
import cmt.chinaway.com.lite.module.waybill.entity.WaybillType;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.network.RxUtils;
import cmt.chinaway.com.lite.network.ServiceException;
import cmt.chinaway.com.lite.oss.OssImageUploader;
import cmt.chinaway.com.lite.ui.dialog.LoadNumberDialog;
import cmt.chinaway.com.lite.ui.fragment.BottomDatePickerDialogFragment;
import cmt.chinaway.com.lite.ui.fragment.PhotoSelectDialogFragment;
import cmt.chinaway.com.lite.util.DateUtils;
import cmt.chinaway.com.lite.util.MoneyFormatter;
import cmt.chinaway.com.lite.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class WaybillDetailBottomFragment extends Fragment {

    @BindView(R.id.shipping_time_text)
    TextView mShippingTimeText;//装货时间
    @BindView(R.id.receipt_time_text)
    TextView mReceiptTimeText;//卸货时间
    @BindView(R.id.goods_weight_text)
    TextView mGoodsWeightText;//装货数量
    @BindView(R.id.end_weight_text)
    TextView mEndWeightText;//卸货数量
    @BindView(R.id.start_place_text)
    TextView mStartPlaceText;
    @BindView(R.id.to_place_text)
    TextView mToPlaceText;
    @BindView(R.id.bottom_btn)
    TextView mBottomBtn;//底部按钮
    @BindView(R.id.arrive_hint_iv)
    View mArriveHintIv;//已到达提示
    @BindView(R.id.waybill_finish_img)
    ImageView mWaybillFinishImg;
    @BindView(R.id.shipping_price_text)
    TextView mShippingPriceText;//运送价格
    @BindView(R.id.load_img_rv)
    RecyclerView mLoadImgRv;
    @BindView(R.id.unload_img_rv)
    RecyclerView mUnLoadImgRv;
    @BindView(R.id.shipping_date_text)
    TextView mShippingDateText;

    @BindView(R.id.pay_status_text)
    TextView mPayStatusText;
    @BindView(R.id.receipt_date_text)
    TextView mReceiptDateText;
    @BindView(R.id.time_container)
    LinearLayout mTimeContainer;
    @BindView(R.id.not_load_tv)
    TextView mNotLoadTv;
    @BindView(R.id.not_unload_tv)
    TextView mNotUnloadTv;
    @BindView(R.id.boxCodeRow)
    View mBoxCodeRow;
    @BindView(R.id.boxCodeTv)
    TextView mBoxCodeTv;

    /**
     * Taken from the arguments in onCreateView and replaced by setWaybill. Every render and
     * request reads it, and uploadPhotos writes the joined image strings back into it.
     */
    private Waybill waybill;

    /**
     * Read only by refreshDetails, which can show the arrive hint but never hides it;
     * hideArriveHint does that.
     */
    private boolean arrived;
    /**
     * Compared with "DRIVER" when the add placeholder is tapped; with any other value, null
     * included, the tap does nothing.
     */
    private String role;// role of current user

    /**
     * Set in onAttach by casting the host context, so the fragment can only be attached to a
     * WaybillDetailActivity.
     */
    private WaybillDetailActivity activity;
    /**
     * Both adapters are replaced on every refreshDetails call, so they stay null until the first
     * render.
     */
    private WaybillPicAdapter loadImgAdapter;
    private WaybillPicAdapter unloadImgAdapter;

    /**
     * Bundle key shared by newInstance, which writes the waybill, and onCreateView, which reads
     * it.
     */
    private static String waybillKey = "waybill";
    /**
     * Last date chosen in setShippingTime and never cleared. Once set, it takes the place of the
     * stored shipping time in updateLoadNumber and as the picker's end bound.
     */
    private Date selectedShippingDate;

    /**
     * Start bound for the shipping date picker. It is fetched once through LimitDateCalculator and
     * then reused for every later picker, even after setWaybill swaps the waybill.
     */
    private Date serverTime = null;

    /**
     * Fragments must be built here, because onCreateView reads the waybill back from these
     * arguments.
     */
    public static WaybillDetailBottomFragment newInstance(Waybill waybill) {
        WaybillDetailBottomFragment fragment = new WaybillDetailBottomFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(waybillKey, waybill);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Used for filled values; setGreyText uses the same 22sp size with opaque light grey for
     * placeholders such as "未装货".
     */
    private void setBlackText(TextView tv, String text) {
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        tv.setText(text);
    }

    private void setGreyText(TextView tv, String text) {
        tv.setTextColor(0xFFE2E2E2);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        tv.setText(text);
    }

    /**
     * The number is checked only when the user confirms, so the dialog opens even for an empty
     * number and then just shows a toast.
     */
    private void showCallDialog(String content) {
        new android.app.AlertDialog.Builder(getContext())
                .setMessage("联系调度" + content + "是否立即拨打电话？")
                .setPositiveButton("立即拨打", (dialog, which) -> {
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showToast("电话号码不能为空");
                        return;
                    }
                    BehaviorUtils.dial(getContext(), content);
                }).setNegativeButton("取消", null)
                .setCancelable(true)
                .show();
    }

    /**
     * 更改装货数量
     */
    private void updateLoadNumber(String goodsWeight) {
        // Shipping time and quantity travel in one request. The time stays null while the waybill
        // has no actual shipping time; otherwise a chosen date wins over the stored one. For
        // example, stored 1000 and chosen 2000 sends 2000.
        activity.showLoadingDialog();
        Long shippingTime = null;
        if (waybill.getActualShippingTime() != null) {
            shippingTime = selectedShippingDate == null ?
                    waybill.getActualShippingTime() : selectedShippingDate.getTime();
        }
        // On success the activity reloads the waybill, and refreshShippingTime paints the chosen
        // date directly. Both outcomes close the loading dialog opened above.
        RxUtils.subscribeData(RequestUtils.createMapService()
                        .updateWaybill(waybill.getWaybillId(), shippingTime, goodsWeight),
                result -> {
                    activity.dismissLoading();
                    ToastUtils.showToast("修改成功");
                    activity.loadData(true);

                    refreshShippingTime();
                },
                throwable -> {
                    activity.dismissLoading();
                    activity.showNetworkHint(throwable);
                });
    }

    private void refreshShippingTime() {
        // Does nothing until a date has been picked. It uses the same patterns as refreshDetails
        // but leaves visibility and background alone.
        if (selectedShippingDate != null) {
            setBlackText(mShippingTimeText, DateUtils.format(DateUtils.PATTERN_TIME, selectedShippingDate.getTime()));
            mShippingDateText.setText(DateUtils.format(DateUtils.PATTERN_DATE, selectedShippingDate.getTime()));
        }
    }

    /**
     * 上传装卸货照片，并将图片地址回传到服务端
     *
     * @param load true for loading photos, false for unloading photos
     */
    @SuppressLint("CheckResult")
    private void uploadPhotos(boolean load, List<String> images) {
        activity.showLoadingDialog();
        // A one-element array lets the lambdas below change the string. It starts from the side's
        // existing comma-separated list, so new paths are appended rather than replacing old ones.
        final String[] uploadedImgs = {""};
        if (load) {
            uploadedImgs[0] = TextUtils.isEmpty(waybill.getActualShippingImgs()) ? "" : waybill.getActualShippingImgs();
        } else {
            uploadedImgs[0] = TextUtils.isEmpty(waybill.getReceiptImages()) ? "" : waybill.getReceiptImages();
        }
        // upload image files
        Observable.fromIterable(images)
                .map(OssImageUploader::uploadImage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    if (load) {
                        waybill.setActualShippingImgs(uploadedImgs[0]);
                    } else {
                        waybill.setReceiptImages(uploadedImgs[0]);
                    }

                    // update waybill images to server
                    RxUtils.subscribeData(RequestUtils.createMapService()
                                    .uploadReceiptImages(waybill.getWaybillId(), waybill.getReceiptImages(),
                                            waybill.getActualShippingImgs(), waybill.getInvoiceFlag()),
                            result -> {
                                activity.dismissLoading();
                                ToastUtils.showToast("上传成功");
                            },
                            throwable -> {
                                activity.dismissLoading();
                                // Service errors show the server's message; anything else is
                                // printed and gets the generic network toast.
                                if (throwable instanceof ServiceException) {
                                    ToastUtils.showToast(((ServiceException) throwable).getErrorMsg());
                                } else {
                                    throwable.printStackTrace();
                                    ToastUtils.showToast("上传图片失败，请检查网络连接");
                                }
                            });
                })
                .subscribe(path -> {
                    if (TextUtils.isEmpty(uploadedImgs[0])) {
                        uploadedImgs[0] = path;
                    } else {
                        uploadedImgs[0] = uploadedImgs[0] + "," + path;
                    }
                }, throwable -> {
                    ToastUtils.showToast("上传图片失败，请检查网络连接");
                    activity.dismissLoading();
                });
    }

    /**
     * Swaps one side's grid for its "not yet" text; the flag picks loading (true) or unloading
     * (false).
     */
    private void showNoPhotoHint(boolean load) {
        if (load) {
            mNotLoadTv.setVisibility(View.VISIBLE);
            mLoadImgRv.setVisibility(View.GONE);
        } else {
            mNotUnloadTv.setVisibility(View.VISIBLE);
            mUnLoadImgRv.setVisibility(View.GONE);
        }
    }

    private void setBottomButton(TextView bottomBtn, Waybill waybill) {
        // The text starts white; only the FINISHED branch overrides it with grey.
        WaybillType type = waybill.getWaybillTypeEnum();
        bottomBtn.setTextColor(getResources().getColor(R.color.white));
        if (type == WaybillType.DISCARDED) {
            bottomBtn.setText("已作废");
            bottomBtn.setBackgroundResource(R.drawable.bg_round_disable);
        } else if (type == WaybillType.CONFIRMING) {
            bottomBtn.setText("联系调度");
            bottomBtn.setBackgroundResource(R.drawable.bg_round_primary);
            bottomBtn.setOnClickListener(v -> showCallDialog(waybill.getContactTel()));
        } else if (type == WaybillType.FINISHED) {
            mWaybillFinishImg.setVisibility(View.VISIBLE);
            // A null or zero score counts as not yet rated and opens WaybillScoreFragment; any
            // other score shows a passive "已评价" with its click listener removed.
            if (this.waybill.getWaybillScore() == null || this.waybill.getWaybillScore() == 0) {
                bottomBtn.setText("评价");
                bottomBtn.setOnClickListener(v -> WaybillScoreFragment.newInstance(waybill).show(getFragmentManager(), "WaybillScoreFragment"));
                bottomBtn.setBackgroundResource(R.drawable.bg_round_grey_light);
            } else {
                bottomBtn.setText("已评价");
                bottomBtn.setOnClickListener(null);
                bottomBtn.setBackgroundResource(R.drawable.bg_round_grey);
            }
            bottomBtn.setTextColor(0xFF84849A);
        } else {
            // For the remaining types, the button offers shipping until a shipping time exists,
            // then receipt until a receipt time exists. Once both are set, neither branch runs, so
            // the button keeps its earlier text, background and listener.
            if (waybill.getActualShippingTime() == null) {
                bottomBtn.setText("装货发车");
                bottomBtn.setBackgroundResource(R.drawable.bg_round_primary);
                bottomBtn.setOnClickListener((v) -> WaybillShippingFragment.showShipping(activity, getFragmentManager(), waybill));
            } else if (waybill.getReceiptTime() == null) {
                bottomBtn.setText("卸货到达");
                bottomBtn.setBackgroundResource(R.drawable.bg_round_primary);
                bottomBtn.setOnClickListener((v) -> WaybillReceiptFragment.showReceipt(activity, getFragmentManager(), waybill));
            }
        }
    }

    private void refreshPhotoLists() {
        // Both sides are first reset to visible grids with the add placeholder on, and then
        // narrowed below. The adapters are the fresh ones refreshDetails has just created.
        mNotLoadTv.setVisibility(View.GONE);
        mNotUnloadTv.setVisibility(View.GONE);

        mLoadImgRv.setVisibility(View.VISIBLE);
        mUnLoadImgRv.setVisibility(View.VISIBLE);

        loadImgAdapter.setAddPlaceholderEnabled(true);
        unloadImgAdapter.setAddPlaceholderEnabled(true);

        // Confirming and discarded waybills show only the two "not yet" texts and no photos.
        if (waybill.getWaybillTypeEnum() == WaybillType.CONFIRMING
                || waybill.getWaybillTypeEnum() == WaybillType.DISCARDED) {
            showNoPhotoHint(true);
            showNoPhotoHint(false);
            return;
        }

        // 装货
        if (!TextUtils.isEmpty(waybill.getActualShippingImgs())) {
            // When photos exist, the add placeholder is turned off only while the shipping time is
            // still null; once the time is set it stays on. The comma-split list is appended to
            // the grid.
            if (waybill.getActualShippingTime() == null) {
                loadImgAdapter.setAddPlaceholderEnabled(false);
            }
            List<String> loadImgs = Arrays.asList(waybill.getActualShippingImgs().split(","));
            loadImgAdapter.appendPics(loadImgs);
        } else {//如果无装货图片
            // Without photos, the hint replaces the grid only before shipping. After shipping, the
            // empty grid with its placeholder stays visible.
            if (waybill.getActualShippingTime() == null) {//司机未装货
                showNoPhotoHint(true);
            }
        }

        // 卸货
        if (!TextUtils.isEmpty(waybill.getReceiptImages())) {
            // Mirrors the loading side: the placeholder is off only while the receipt time is
            // null.
            if (waybill.getReceiptTime() == null) {
                unloadImgAdapter.setAddPlaceholderEnabled(false);
            }
            List<String> unLoadImgs = Arrays.asList(waybill.getReceiptImages().split(","));
            unloadImgAdapter.appendPics(unLoadImgs);
        } else {
            if (waybill.getReceiptTime() == null) {
                showNoPhotoHint(false);
            }
        }
    }

    private void setPayStatus(TextView payTv, Waybill info) {
        // Null or 0 means unpaid, 1 complete and 2 partial. Any other non-zero value leaves the
        // previous text in place.
        if (info.getPayComplete() != null && info.getPayComplete() != 0) {
            if (info.getPayComplete() == 1) {
                payTv.setText("运输费用（支付完成）");
            } else if (info.getPayComplete() == 2) {
                payTv.setText("运输费用（部分支付）");
            }
        } else {
            payTv.setText("运输费用（未支付）");
        }
    }

    public void setArrived(boolean arrived) {
        // Only stored; it takes effect on the next refreshDetails.
        this.arrived = arrived;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void showDatePicker(String title, long start,
                               long end, Consumer<BottomDatePickerDialogFragment> selectedCallback) {
        // Millisecond bounds are divided by 1000, truncating, so the picker gets the current time,
        // start and end in seconds, plus the fixed 4 and the callback.
        BottomDatePickerDialogFragment.newInstance(title,
                System.currentTimeMillis() / 1000L,
                start / 1000L,
                end / 1000L,
                4,
                selectedCallback).show(getFragmentManager(), "DatePicker");
    }

    /**
     * Once serverTime is cached, no request is made. If the fetch fails, the loading dialog closes,
     * a network hint is shown and no picker is shown.
     */
    protected void showShippingDatePicker(String title, long end, Consumer<BottomDatePickerDialogFragment> selectedCallback) {
        // The start bound is the fetched limit time for the waybill, and the end bound comes from
        // the caller.
        if (serverTime != null) {
            showDatePicker(title, serverTime.getTime(), end, selectedCallback);
        } else {
            activity.showLoadingDialog();
            RxUtils.subscribeRaw(LimitDateCalculator.createLimitDateObservable(waybill),
                    time -> {
                        activity.dismissLoading();
                        serverTime = time;
                        showDatePicker(title, serverTime.getTime(), end, selectedCallback);
                    }, throwable -> {
                        activity.dismissLoading();
                        activity.showNetworkHint(throwable);
                    });
        }

    }

    public void setWaybill(Waybill waybill) {
        // Renders straight away, so it must be called only once the views are bound.
        this.waybill = waybill;
        refreshDetails();
    }

    void pickUnloadPhotos() {
        // A verify status of 1 blocks picking; null or any other value allows it.
        if (waybill.getVerifyStatus() != null && waybill.getVerifyStatus() == 1) {
            ToastUtils.showToast("当前运单正在审核中，请等待审核结果后再重试");
            return;
        }

        PhotoSelectDialogFragment dialogFragment = new PhotoSelectDialogFragment();
        // The maximum is 3 minus the adapter's item count plus 1. For example, a count of 2 allows
        // 2 more and a count of 1 allows 3.
        dialogFragment.setMaxSelectNum(3 - unloadImgAdapter.getItemCount() + 1);
        // The picks show in the grid before uploading starts. A null or empty result leaves the
        // dialog open and uploads nothing.
        dialogFragment.setResultListener(images -> {
            if (images != null && images.size() != 0) {
                unloadImgAdapter.appendPics(images);
                dialogFragment.dismiss();
                uploadPhotos(false, images);
            }
        });
        dialogFragment.show(getFragmentManager(), "PhotoSelect");
    }

    void pickLoadPhotos() {
        // Same flow as pickUnloadPhotos, but it feeds the loading grid and uploads with the load
        // flag set.
        if (waybill.getVerifyStatus() != null && waybill.getVerifyStatus() == 1) {
            ToastUtils.showToast("当前运单正在审核中，请等待审核结果后再重试");
            return;
        }

        PhotoSelectDialogFragment dialogFragment = new PhotoSelectDialogFragment();
        dialogFragment.setMaxSelectNum(3 - loadImgAdapter.getItemCount() + 1);
        dialogFragment.setResultListener(images -> {
            if (images != null && images.size() != 0) {
                loadImgAdapter.appendPics(images);
                dialogFragment.dismiss();
                uploadPhotos(true, images);
            }
        });
        dialogFragment.show(getFragmentManager(), "PhotoSelect");
    }

    public void hideArriveHint() {
        mArriveHintIv.setVisibility(View.GONE);
    }

    public void refreshDetails() {
        // 装货时间
        if (waybill.getActualShippingTime() == null) {
            setGreyText(mShippingTimeText, "未装货");
            mShippingDateText.setVisibility(View.GONE);
            mTimeContainer.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            setBlackText(mShippingTimeText, DateUtils.format(DateUtils.PATTERN_TIME, waybill.getActualShippingTime()));
            mShippingDateText.setText(DateUtils.format(DateUtils.PATTERN_DATE, waybill.getActualShippingTime()));
            mShippingDateText.setVisibility(View.VISIBLE);
            mTimeContainer.setBackgroundColor(getResources().getColor(R.color.C_E7F4FD));
        }

        // 卸货时间
        if (waybill.getReceiptTime() == null) {
            setGreyText(mReceiptTimeText, "未卸货");
            mReceiptDateText.setVisibility(View.GONE);
        } else {
            setBlackText(mReceiptTimeText, DateUtils.format(DateUtils.PATTERN_TIME, waybill.getReceiptTime()));
            mReceiptDateText.setText(DateUtils.format(DateUtils.PATTERN_DATE, waybill.getReceiptTime()));
            mReceiptDateText.setVisibility(View.VISIBLE);
        }

        // 装货数量
        if (waybill.getConvertGoodsWeight() == null || waybill.getConvertGoodsWeight() == 0.0) {
            setGreyText(mGoodsWeightText, "未装货");
            mGoodsWeightText.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            mGoodsWeightText.setBackgroundColor(getResources().getColor(R.color.C_E7F4FD));
            setBlackText(mGoodsWeightText, MoneyFormatter.formatFourDecimalsOptional(waybill.getConvertGoodsWeight()) + " " + waybill.getConvertSalesUnit());
        }

        // 卸货重量
        if (waybill.getConvertEndWeight() == null || waybill.getConvertEndWeight() == 0.0) {
            setGreyText(mEndWeightText, "未卸货");
        } else {
            setBlackText(mEndWeightText, MoneyFormatter.formatFourDecimalsOptional(waybill.getConvertEndWeight()) + " " + waybill.getConvertSalesUnit());
        }

        mStartPlaceText.setText(waybill.getStartPlace());
        mToPlaceText.setText(waybill.getToPlace());

        // 运输金额
        if (waybill.isShippingPriceVisible() && waybill.isHidePrice() == false) {
            mShippingPriceText.setText(MoneyFormatter.toYuanString(waybill.getShippingPrice()) + "元");
        } else {
            mShippingPriceText.setText("****");
        }

        setPayStatus(mPayStatusText, waybill);
        setBottomButton(mBottomBtn, waybill);//底部按钮

        // Rebuilding the adapters drops the previous photo lists and click listeners.
        // refreshPhotoLists below depends on these new instances.
        mLoadImgRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mLoadImgRv.setAdapter(loadImgAdapter = new WaybillPicAdapter());
        loadImgAdapter.setOnItemClickListener((view, position) -> {
            String filePath = loadImgAdapter.getPic(position);
            // The "placeholder_add" path marks the add tile, which opens the picker only for a
            // DRIVER. A real path opens WaybillPhotoActivity instead.
            if ("placeholder_add".equals(filePath)) {
                if ("DRIVER".equals(role)) {
                    pickLoadPhotos();
                }
            } else {
                WaybillPhotoActivity.start(getContext(), filePath);
            }
        });

        mUnLoadImgRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mUnLoadImgRv.setAdapter(unloadImgAdapter = new WaybillPicAdapter());
        unloadImgAdapter.setOnItemClickListener((view, position) -> {
            String filePath = unloadImgAdapter.getPic(position);
            if ("placeholder_add".equals(filePath)) {
                if ("DRIVER".equals(role)) {
                    pickUnloadPhotos();
                }
            } else {
                WaybillPhotoActivity.start(getContext(), filePath);
            }
        });

        refreshPhotoLists();

        // Both of these only ever show their views, so a later waybill that is not a drop box
        // keeps the row from an earlier render.
        if (arrived) mArriveHintIv.setVisibility(View.VISIBLE);
        if (waybill.isDropBox()) {
            mBoxCodeRow.setVisibility(View.VISIBLE);
            mBoxCodeTv.setText(waybill.getDropBoxCode());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast ties the fragment to WaybillDetailActivity; any other host throws
        // ClassCastException here.
        activity = (WaybillDetailActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_waybill_detail_bottom, container, false);
        // Views are bound before the waybill is read, while rendering waits for onViewCreated.
        ButterKnife.bind(this, view);
        waybill = getArguments().getParcelable(waybillKey);

        return view;
    }

    @OnClick(value = {R.id.pick_hint_iv, R.id.unload_hint_iv})
    void onHintClick(View v) {
        // Each of the two help icons shows its own help string as a toast.
        switch (v.getId()) {
            case R.id.unload_hint_iv:
                ToastUtils.showToastResource(R.string.unload_help_hint);
                break;
            case R.id.pick_hint_iv:
                ToastUtils.showToastResource(R.string.pick_help_hint);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshDetails();
    }

    @OnClick(R.id.goods_weight_text)
    void onWeightClick() {
        // Editing opens only when a non-zero quantity already exists. Empty input and zero are
        // rejected; for example, "0.00" parses to 0 and gets "数量不能为0".
        if (waybill.getConvertGoodsWeight() != null && waybill.getConvertGoodsWeight() != 0) {
            LoadNumberDialog dialog = new LoadNumberDialog(getContext());
            dialog.setTitle("装货数量");
            dialog.setConfirmListener(v -> {
                String weight = dialog.getNumber();
                if (TextUtils.isEmpty(weight)) {
                    ToastUtils.showToast("请输入数量");
                } else if (Double.parseDouble(weight) == 0) {
                    ToastUtils.showToast("数量不能为0");
                } else {
                    dialog.dismiss();
                    // The raw typed string is sent as it is, together with the stored or chosen
                    // shipping time.
                    updateLoadNumber(weight);
                }
            });
            dialog.show();
        }
    }

    @OnClick(R.id.shipping_time_text)
    void setShippingTime() {
        // Editing is allowed only after shipping. The picker runs from the fetched limit time up
        // to the current stored or chosen shipping time.
        if (waybill.getActualShippingTime() != null) {
            showShippingDatePicker(null,
                    selectedShippingDate == null ?
                            waybill.getActualShippingTime() : selectedShippingDate.getTime(),
                    picker -> {
                        // The pick is stored before the update so that updateLoadNumber sends it.
                        // The current quantity is sent as its Double text, for example 12.0
                        // becomes "12.0", or null when there is none.
                        selectedShippingDate = new Date(picker.getSelectedTime());

                        updateLoadNumber(waybill.getConvertGoodsWeight() == null ? null : waybill.getConvertGoodsWeight() + "");
                        picker.dismiss();
                    });
        }
    }
}
