/*
 * Shows a form for a task's truck, prefilled from the task's car info when it has one, and uploads
 * the values to the server after checking each one: vehicle type, axle count, total and cargo
 * mass, and length, width and height. The task detail arrives in the intent. initViews fills the
 * fields and stores the truck type and axle count as numbers in the two text views' tags. The two
 * ListPopupWindow pickers update those tags, and setCarInfoToServer reads them back. On a
 * successful save the data is cached by plate number, then either the navigation screen opens with
 * the updated task or the entity is returned to the caller, and the screen closes.
 */
package cmt.chinaway.com.lite.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.component.DecimalInputFilter;
import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.entity.CarInfoEntity;
import cmt.chinaway.com.lite.module.task.TaskNaviActivity;
import cmt.chinaway.com.lite.module.task.entity.TaskDetailEntity;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.util.CarInfoCache;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Arrays;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/***
 * 载货信息
 */

public class TruckParamsActivity  extends BaseActivity {

    /**
     * Intent key for the serialized TaskDetailEntity; initViews dereferences it with no null
     * check, so callers must supply it.
     */
    public static String EXT_OBJ_TASK_DETAIL = "task_info";
    /**
     * Intent key for a boolean that defaults to false; when true, a successful save opens
     * TaskNaviActivity instead of returning a result.
     */
    public static String EXT_BOOLEAN_TASK_INFO = "goto_navi";

    @BindView(R.id.carnum)
    TextView mCarnum; // 车牌号
    /**
     * Shows the truck type label; its tag holds the 1-based code into mTruckTypes, and that code,
     * not the label, is what gets uploaded.
     */
    @BindView(R.id.truck_type)
    TextView mTruckType;
    @BindView(R.id.sum_weight)
    EditText mSumWeight; // 总质量
    @BindView(R.id.weight)
    EditText mWeight; // 载货质量
    @BindView(R.id.length)
    EditText mLength; // 长
    @BindView(R.id.width)
    EditText mWidth; // 宽
    @BindView(R.id.height)
    EditText mHeight; // 高
    /**
     * Shows the axle label; its tag holds either the stored axis string from mCarInfo or a 1-based
     * position set by the picker, and that tag is what gets uploaded.
     */
    @BindView(R.id.axis_num)
    TextView mAxisNum;
    @BindView(R.id.confirm)
    TextView mConfirm;
    private boolean isNavi = false;

    private TaskDetailEntity mTaskDetailEntity;

    private CarInfoEntity mCarInfo;

    /**
     * Label arrays filled by the view binding; their order defines the numeric codes, where code n
     * maps to element n-1.
     */
    @BindArray(R.array.truck_type)
    String[] mTruckTypes;
    @BindArray(R.array.axis_num)
    String[] mAxisNums;
    /**
     * Rebuilt on every tap and kept in a field so the item-click listener can update and dismiss
     * that same instance.
     */
    private ListPopupWindow mTruckTypePopupWindow;
    private ListPopupWindow mAxisNumPopupWindow;


    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.truck_info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and setContentView, so the window pans instead of resizing
        // when the keyboard covers the numeric fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_truck_params);
        mTaskDetailEntity = (TaskDetailEntity) getIntent().getSerializableExtra(EXT_OBJ_TASK_DETAIL);

        isNavi = getIntent().getBooleanExtra(EXT_BOOLEAN_TASK_INFO,false);
        initViews();
    }

    private void initViews() {
        mCarnum.setText(mTaskDetailEntity.getCarnum());
        // Each numeric field gets its own DecimalInputFilter instance; setFilters replaces any
        // filters the layout declared.
        mSumWeight.setFilters(new InputFilter[]{new DecimalInputFilter()});
        mWeight.setFilters(new InputFilter[]{new DecimalInputFilter()});
        mWidth.setFilters(new InputFilter[]{new DecimalInputFilter()});
        mLength.setFilters(new InputFilter[]{new DecimalInputFilter()});
        mHeight.setFilters(new InputFilter[]{new DecimalInputFilter()});
        mCarInfo = mTaskDetailEntity.getCarInfoEntity();
        if(mCarInfo == null) {
            return; // 如果载货信息为空，则不需要进行初始化操作
        }
        // An out-of-range type code gives an empty label, and the empty-type check in
        // setCarInfoToServer rejects that on confirm.
        mTruckType.setText(getTruckType(mCarInfo.getTruckType()));
        mTruckType.setTag(mCarInfo.getTruckType());
        // getAxisNum returns null for a non-numeric or out-of-range value, and TextView shows null
        // as empty text, so the axle check on confirm then fails.
        mAxisNum.setText(getAxisNum(mCarInfo.getAxisNum()));
        mSumWeight.setText(mCarInfo.getSumWeight());
        mWeight.setText(mCarInfo.getWeight());
        mWidth.setText(mCarInfo.getWidth());
        mLength.setText(mCarInfo.getLength());
        mHeight.setText(mCarInfo.getHeight());

        // 保存车辆型号
        mTruckType.setTag(mCarInfo.getTruckType());
        // 保存轴数
        mAxisNum.setTag(mCarInfo.getAxisNum());
    }

    /**
     * Maps a stored axis string to its label; with five labels, for example, "3" gives
     * mAxisNums[2], "5" reaches the second branch and gives mAxisNums[4], and "0", "6", "" or "3a"
     * give null. A digit string too long for an int makes Integer.valueOf throw.
     */
    private String getAxisNum(String axisNum) {
        if(!TextUtils.isEmpty(axisNum) && TextUtils.isDigitsOnly(axisNum)) {
            int num = Integer.valueOf(axisNum);
            if(num > 0 && num < mAxisNums.length) {
                return mAxisNums[num - 1];
            }
            if(num == mAxisNums.length) {
                return mAxisNums[mAxisNums.length - 1];
            }
        }
        return null;
    }

    /**
     * Valid codes run from 1 to the array length, so code 1 gives mTruckTypes[0]; zero, negative
     * values and codes past the end give an empty string.
     */
    private String getTruckType(int truckType) {
        if(truckType > 0 && truckType <= mTruckTypes.length) {
            return mTruckTypes[truckType - 1];
        }
        return "";
    }


    /**
     * One handler for the three clickable views; the view binding routes each click here through a
     * debouncing listener.
     */
    @OnClick({R.id.truck_type, R.id.axis_num, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.truck_type:
                showTruckTypePopWindow();
                break;
            case R.id.axis_num:
                showAxisNumPopWindow();
                break;
            case R.id.confirm:
                setCarInfoToServer();
                break;
        }
    }

    /**
     * Checks the fields top to bottom and stops at the first failure with one toast, so the user
     * fixes one problem at a time before any request is sent.
     */
    private void setCarInfoToServer() {
        final String carNum = mTaskDetailEntity.getCarnum();
        // Only the displayed label is tested for emptiness; the type code that is sent is read
        // from the tag further down.
        final String truckType = mTruckType.getText().toString();
        final String sumWeight = mSumWeight.getText().toString();
        final String weight = mWeight.getText().toString();
        final String length = mLength.getText().toString();
        final String width = mWidth.getText().toString();
        final String height = mHeight.getText().toString();
        final String axisNum = mAxisNum.getText().toString();
        if (TextUtils.isEmpty(truckType)) {
            ToastUtils.showToastResource(R.string.carinfo_trucktype_empty);
            return;
        }
        // 总质量
        if (TextUtils.isEmpty(sumWeight)) {
            ToastUtils.showToastResource(R.string.carinfo_sumweight_empty);
            return;
        }
        // Total mass must be greater than 0 and at most 100; 100 passes and 100.01 is rejected.
        if (Double.valueOf(sumWeight) <= 0) {
            ToastUtils.showToastResource(R.string.carinfo_sumweight_min);
            return;
        }
        if (Double.valueOf(sumWeight) > 100) {
            ToastUtils.showToastResource(R.string.carinfo_sumweight_max);
            return;
        }
        // 载货
        if (TextUtils.isEmpty(weight)) {
            ToastUtils.showToastResource(R.string.carinfo_weight_empty);
            return;
        }
        if (Double.valueOf(weight) <= 0) {
            ToastUtils.showToastResource(R.string.carinfo_weight_min);
            return;
        }
        if (Double.valueOf(weight) > 100) {
            ToastUtils.showToastResource(R.string.carinfo_weight_max);
            return;
        }
        // 载货质量 和 总质量的对比
        if (Double.valueOf(weight) >= Double.valueOf(sumWeight)) {
            ToastUtils.showToastResource(R.string.carinfo_weight_sumweight_max);
            return;
        }
        // 长度度
        if (TextUtils.isEmpty(length)) {
            ToastUtils.showToastResource(R.string.carinfo_length_empty);
            return;
        }
        // Length must be greater than 0 and at most 25; width and height below follow the same
        // pattern with upper limits of 5 and 10.
        if (Double.valueOf(length) <= 0) {
            ToastUtils.showToastResource(R.string.carinfo_length_min);
            return;
        }
        if (Double.valueOf(length) > 25) {
            ToastUtils.showToastResource(R.string.carinfo_length_max);
            return;
        }
        // 宽度
        if (TextUtils.isEmpty(width)) {
            ToastUtils.showToastResource(R.string.carinfo_width_empty);
            return;
        }
        if (Double.valueOf(width) <= 0) {
            ToastUtils.showToastResource(R.string.carinfo_width_min);
            return;
        }
        if (Double.valueOf(width) > 5) {
            ToastUtils.showToastResource(R.string.carinfo_width_max);
            return;
        }
        // 高度
        if (TextUtils.isEmpty(height)) {
            ToastUtils.showToastResource(R.string.carinfo_height_empty);
            return;
        }
        if (Double.valueOf(height) <= 0) {
            ToastUtils.showToastResource(R.string.carinfo_height_min);
            return;
        }
        if (Double.valueOf(height) > 10) {
            ToastUtils.showToastResource(R.string.carinfo_height_max);
            return;
        }
        // 轴数
        if (TextUtils.isEmpty(axisNum)) {
            ToastUtils.showToastResource(R.string.carinfo_axis_empty);
            return;
        }
        // This one entity is uploaded and, on success, cached and handed on; its axis and type
        // come from the tags, not from the labels.
        final CarInfoEntity carInfo = new CarInfoEntity();
        carInfo.setAxisNum(mAxisNum.getTag().toString());
        carInfo.setTruckType(Integer.valueOf(mTruckType.getTag().toString()));
        carInfo.setCarnum(carNum);
        carInfo.setWeight(weight);
        carInfo.setSumWeight(sumWeight);
        carInfo.setLength(length);
        carInfo.setHeight(height);
        carInfo.setWidth(width);
        // The request is subscribed on the io scheduler and observed on the main thread, so the
        // callbacks below can show toasts, start activities and finish the screen.
        RequestUtils.createUploadService().updateCarInfo(length, width, height, weight, sumWeight, carInfo.getAxisNum(), carInfo.getTruckType() + "", carNum)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoadingDialog();
                    }
                }).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                dismissLoading();
            }
        })
                .subscribe(new Consumer<BaseResponseEntity>() {
                    @Override
                    public void accept(BaseResponseEntity baseResponseEntity) throws Exception {
                        // A null body or any non-zero sub code counts as failure; the screen stays
                        // open so the user can retry.
                        if (baseResponseEntity == null || baseResponseEntity.getSubCode() != 0) {
                            ToastUtils.showToastResource(R.string.carinfo_save_failed);
                            return;
                        }
                        ToastUtils.showToastResource(R.string.carinfo_save_succes);
                        // Cached under the task's plate number, before either branch below runs.
                        CarInfoCache.putCarInfo(mTaskDetailEntity.getCarnum(), carInfo);

                        // In navigation mode the task detail gets the new info and is passed to
                        // TaskNaviActivity; otherwise the entity goes back to the caller under the
                        // "carinfo" key with RESULT_OK.
                        if(isNavi) {
                            mTaskDetailEntity.setCarInfoEntity(carInfo);
                            Intent intent = new Intent(mContext,TaskNaviActivity.class);
                            intent.putExtra(TaskNaviActivity.EXT_OBJ_TASK_DETAIL,mTaskDetailEntity);
                            startActivity(intent);
                        } else  {
                            Intent intent = new Intent();
                            intent.putExtra("carinfo", carInfo);
                            setResult(Activity.RESULT_OK, intent);
                        }
                        // Both branches close this screen.
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        e.printStackTrace();
                        ToastUtils.showToastResource(R.string.carinfo_save_failed);
                        // The error path must dismiss the loading dialog itself, because
                        // doOnComplete does not run when the stream ends in an error.
                        dismissLoading();
                    }
                });
    }

    /**
     * Builds a new picker on each tap and highlights the label currently shown; tapping row
     * position stores position+1 as the tag, so the first row gives code 1, which matches
     * getTruckType.
     */
    private void showTruckTypePopWindow() {
        List<String> data = Arrays.asList(mTruckTypes);
        mTruckTypePopupWindow = new ListPopupWindow((Activity) mContext, data, mTruckType.getText().toString());
        mTruckTypePopupWindow.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String text = adapter.getItem(position).toString();
                mTruckType.setText(text);
                mTruckType.setTag(position + 1);
                mTruckTypePopupWindow.getAdapter().updateSelected(text);
                mTruckTypePopupWindow.dismiss();
            }
        });
        // Anchored to the bottom of the truck_content view.
        mTruckTypePopupWindow.showAtLocation((View) findViewById(R.id.truck_content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Same flow as the truck-type picker but over mAxisNums; the tag becomes position+1, so
     * getAxisNum maps a saved value back to the same label.
     */
    private void showAxisNumPopWindow() {
        List<String> data = Arrays.asList(mAxisNums);
        mAxisNumPopupWindow = new ListPopupWindow((Activity) mContext, data, mAxisNum.getText().toString());
        mAxisNumPopupWindow.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String text = adapter.getItem(position).toString();
                mAxisNum.setText(text);
                mAxisNum.setTag(position + 1);
                mAxisNumPopupWindow.getAdapter().updateSelected(text);
                mAxisNumPopupWindow.dismiss();
            }
        });
        mAxisNumPopupWindow.showAtLocation((View) findViewById(R.id.truck_content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * List picker that inflates pop_list, fills its RecyclerView through PopupAdapter, and closes
     * on the cancel button or on a touch outside it.
     */
    public static class ListPopupWindow extends PopupWindow {
        private View contentView;
        private PopupAdapter adapter;
        private RecyclerView recyclerView;

        public ListPopupWindow(final Activity activity, List<String> data, String default_select) {
            super(activity);
            this.contentView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_list, null);
            recyclerView = (RecyclerView) this.contentView.findViewById(R.id.rvlist);

            TextView cancel = this.contentView.findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.addItemDecoration(new DividerItemDecoration(activity, RecyclerView.VERTICAL));
            adapter = new PopupAdapter(data, default_select);
            adapter.bindToRecyclerView(recyclerView);

            setContentView(this.contentView);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable and outside-touchable, so outside taps dismiss it and trigger the listener
            // that restores the window.
            setFocusable(true);

            ColorDrawable dw = new ColorDrawable(0xb0000000);
            setBackgroundDrawable(dw);
            // 弹出时调暗背景，关闭时恢复
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            // The dimming happens in the constructor rather than on show, so each new instance
            // should be shown so that its dismiss can undo it.
            params.alpha = 0.8f;
            activity.getWindow().setAttributes(params);
            setOutsideTouchable(true);
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                    params.alpha = 1f;
                    activity.getWindow().setAttributes(params);
                }
            });
        }

        /**
         * Exposed so the activity can attach its item-click listener and change the highlighted
         * row.
         */
        public PopupAdapter getAdapter() {
            return adapter;
        }
    }

    /**
     * Renders each label with pop_item and marks rows whose text equals selectedValue as selected;
     * matching is by string, so duplicate labels would all be highlighted.
     */
    private static class PopupAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        String selectedValue = "";

        public PopupAdapter(List<String> data, String value) {
            super(R.layout.pop_item, data);
            this.selectedValue = value;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.title, item);
            helper.getView(R.id.title).setSelected(item.equals(selectedValue));
        }

        /**
         * Redraws every row, because the previously highlighted row must also lose its selected
         * state.
         */
        public void updateSelected(String value) {
            this.selectedValue = value;
            notifyDataSetChanged();
        }
    }

}
