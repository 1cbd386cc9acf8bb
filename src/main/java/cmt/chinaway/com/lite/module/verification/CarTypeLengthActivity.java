/*
 * Lets the user pick a vehicle length from a server-supplied grid, or type another value in a
 * number dialog, and returns the choice to the activity that started it. onCreate builds the
 * adapters and grids in initView before initData starts the length request, because the response
 * callback fills the length adapter. The response also pre-selects the length passed in under
 * EXTRA_STR_LENGTH. The chosen length lives in mCarLen; grid taps and the dialog write it, and
 * onConfirmClick reads it to build the result.
 */
package cmt.chinaway.com.lite.module.verification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.verification.api.ApiFactory;
import cmt.chinaway.com.lite.module.verification.entity.CarTypeEntity;
import cmt.chinaway.com.lite.network.RxUtils;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.ui.dialog.NumberInputNewDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CarTypeLengthActivity extends BaseActivity {
      /**
       * Length strings shown in the four-column grid, without the "米" suffix; replaced wholesale
       * by the server response.
       */
      private List<String> mCarLengthData = new ArrayList<>();
      private List<CarTypeEntity> mParentData = new ArrayList<>();
      private List<CarTypeEntity> mChildrenData = new ArrayList<>();
      @BindView(R.id.car_length_rv)
      RecyclerView mCarLengthRv;
      @BindView(R.id.car_type_rv)
      RecyclerView mCarTypeRv;
      private CarLengthAdapter mLengthAdapter;
      private CarTypeAdapter mTypeAdapter;
      @BindView(R.id.car_length_tv)
      TextView mCarLengthTv;
      @BindView(R.id.car_type_tv)
      TextView mCarTypeTv;
      /**
       * Currently chosen length as a plain numeric string, such as "9.6". It comes from the
       * intent, a grid tap or the dialog; while null or empty, confirm is refused.
       */
      private String mCarLen;
      /**
       * Read from the incoming intent and echoed back unchanged in the result.
       */
      public static final String EXTRA_STR_TYPE = "type";
      public static final String EXTRA_STR_LENGTH = "len";
      public static final String EXTRA_LIST_CAR_LENGTH = "length";

      /**
       * initView must run before initData, since the request callback calls mLengthAdapter, which
       * initView creates.
       */
      @Override
      protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_car_type_length);
            initView();
            initData();
      }

      @Override
      protected String getCurrentTitleName() {
            return getString(R.string.car_length);
      }

      private void initData() {
            getCarLength();
      }

      /* 获取车长列表 */
      private void getCarLength() {
            // The loading dialog is dismissed in both the success and the error callback.
            showLoadingDialog();
            RxUtils.subscribeWithError(ApiFactory.getCarDriverService().getCarData(), (response) -> {
            dismissLoading();
            // Null data means the server reported a failure, so its message is shown and the grid
            // stays empty.
            if (response.getData() == null) {
                ToastUtils.showQueryMessage(response.getErrorMsg());
            } else {
                  mCarLengthData = (response.getData()).vehicleLength;

                  /* 获取传过来的数值 */
                  mCarLen = getIntent().getStringExtra(EXTRA_STR_LENGTH);

                  mLengthAdapter.setNewData(mCarLengthData);
                  /* 数据回显 */
                  if (mCarLen != null) {
                        setAttrSelected(mCarLengthTv, mCarLen);
                        mLengthAdapter.setSelectedLength(mCarLen);
                  }
            }
            }, (throwable) -> {
                // Network failures go to the shared handler before the loading dialog is closed.
                AppUtils.handleNetworkError(throwable);
                dismissLoading();
            });
      }
      /* 获取车辆类型列表 */
      private void getCarTypeData() {
            showLoadingDialog();
            RxUtils.subscribeData(ApiFactory.getCarDriverService().getFormatVehicleType(), (data) -> {
                /* 数据回显,给Parent和Child数据赋值 */
                mParentData.clear();
                mChildrenData.clear();
                for (CarTypeEntity entity : data) {
                    if (TextUtils.isEmpty(entity.parentTag)) {
                        mParentData.add(entity);
                    } else {
                        mChildrenData.add(entity);
                    }
                }
                mTypeAdapter.setNewData(mParentData);
                /* 获取车长的数据 */
                mCarLengthData = getIntent().getStringArrayListExtra(EXTRA_LIST_CAR_LENGTH);

                /* 获取传过来的数值 */
                mCarLen = getIntent().getStringExtra(EXTRA_STR_LENGTH);

                mLengthAdapter.setNewData(mCarLengthData);
                /* 数据回显 */
                if (mCarLen != null) {
                    setAttrSelected(mCarLengthTv, mCarLen);
                    mLengthAdapter.setSelectedLength(mCarLen);
                }
                dismissLoading();

            }, (throwable) -> {

                dismissLoading();
                showNetworkHint(throwable);
            });

      }

      /**
       * Appends the metre suffix only for the length view, so "9.6" shows as "9.6米"; any other
       * text view gets the value as is.
       */
      private void setAttrSelected(TextView tv, String carLen) {
          tv.setText(tv == mCarLengthTv ? (carLen + "米") : carLen);
          tv.setVisibility(View.VISIBLE);
      }

      /**
       * The grids have four length columns and three type columns. These match the cell widths in
       * the adapters, which are screen width divided by 4.7 and by 3.5.
       */
      private void initView() {
            mTypeAdapter = new CarTypeAdapter();
            mLengthAdapter = new CarLengthAdapter();

            mCarLengthRv.setLayoutManager(new GridLayoutManager(this, 4));
            mCarLengthRv.setAdapter(mLengthAdapter);

            mCarTypeRv.setLayoutManager(new GridLayoutManager(this, 3));
            mCarTypeRv.setAdapter(mTypeAdapter);

            mLengthAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Items are the raw length strings, so the cast and the later equals() match
                // against the same values.
                String carLen = (String) adapter.getItem(position);
                /* adapter里面使用了checked方法在根据条件做选择 */
                mLengthAdapter.setSelectedLength(carLen);
                mLengthAdapter.notifyDataSetChanged();

                /* 把车长赋值到Tv为提交做准备 */
                mCarLen = carLen;
                setAttrSelected(mCarLengthTv, carLen);

            });

      }

      /**
       * Opens a number dialog for a length not in the grid. Empty or unparsable input counts as 0
       * and is rejected, as is anything above 25. For example "0" and "abc" are refused, "30" is
       * refused as too long, and "12.5" is accepted.
       */
      @OnClick({R.id.input_tv})
      void onClick() {
            NumberInputNewDialog dialog = new NumberInputNewDialog(this,
                R.string.plz_input_other_length, R.string.plz_input_car_length);
            dialog.setRightClickListener(view -> {
                String otherLen = dialog.getText();
                if (TextUtils.isEmpty(otherLen)
                    || parseLengthOrZero(otherLen) <= 0) {
                    ToastUtils.showToast(getString(R.string.plz_input_right_length));
                } else if (parseLengthOrZero(otherLen) > 25) {
                    /* 上限为25米 */
                    ToastUtils.showToast(getString(R.string.car_len_cant_bigger_than_20));
                } else {
                    dialog.dismiss();
                    // The typed string is stored as entered, so "012" is returned and shown as
                    // "012米".
                    mCarLen = otherLen;
                    /* 把车长赋值到Tv为提交做准备 */
                    setAttrSelected(mCarLengthTv, mCarLen);
                    // A grid cell is highlighted only if its string equals the typed text exactly;
                    // "9.60" does not match an item "9.6".
                    mLengthAdapter.setSelectedLength(mCarLen);
                }
            });
            dialog.show();
      }

      /**
       * Maps unparsable text to 0, which the caller's "<= 0" check treats as invalid.
       */
      private static double parseLengthOrZero(String value) {
            try {
                return Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return 0;
            }
      }

      /**
       * Refuses to finish until a length is chosen. The type extra is copied from the incoming
       * intent and is null if the caller did not supply one.
       */
      @OnClick({R.id.confirm_btn})
      void onConfirmClick() {
            String carLen = mCarLen;
            if (TextUtils.isEmpty(carLen)) {
                ToastUtils.showToast("请选择车长");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra(EXTRA_STR_LENGTH, carLen);
            intent.putExtra(EXTRA_STR_TYPE, getIntent().getStringExtra(EXTRA_STR_TYPE));
            // The result carries the length under EXTRA_STR_LENGTH and hands back the type it was given.
            setResult(Activity.RESULT_OK, intent);
            finish();
      }
      /**
       * 车辆长度Adapter
       */
      private static class CarLengthAdapter extends BaseQuickAdapter<String,
          BaseViewHolder> {

          /**
           * Compared with equals() against each item in convert; null matches no item.
           */
          private String selectedLength;
          public CarLengthAdapter() {
                super(R.layout.car_length_item);
          }

          /**
           * Sizes each cell from the screen width, so a 1080px-wide screen gives 1080 / 4.7 ≈
           * 229px per cell. The cell is 48dp high, with 4dp side margins and a 12dp top margin.
           * The checked state follows equality with selectedLength.
           */
          @Override
          protected void convert(BaseViewHolder helper, String item) {
                /* 根据屏幕宽度显示每个Item大小 */
                int w1 = (int) (AppUtils.getScreenWidth(mContext) / 4.7);
                FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(w1,
                    AppUtils.dpToPx(mContext, 48));
                lp1.setMargins(AppUtils.dpToPx(mContext, 4),
                    AppUtils.dpToPx(mContext, 12),
                    AppUtils.dpToPx(mContext, 4), 0);
                TextView tv = helper.itemView.findViewById(R.id.content_tv);
                tv.setLayoutParams(lp1);

                /* 设置默认值信息，如果有则替换 */
                helper.setText(R.id.content_tv, item + "米");
                helper.setChecked(R.id.content_tv, item.equals(selectedLength));
          }

          /**
           * Rebinds every visible item, so the previously checked cell is cleared and only the
           * matching one shows as checked.
           */
          public void setSelectedLength(String selectedLength) {
              this.selectedLength = selectedLength;
              notifyDataSetChanged();
          }
      }

      /**
       * CarType Adapter
       */
      private static class CarTypeAdapter extends BaseQuickAdapter<CarTypeEntity, BaseViewHolder> {

          public CarTypeAdapter() {
              super(R.layout.car_type_item);
          }

          /**
           * Reuses the text view's existing params, cast to ConstraintLayout.LayoutParams, so the
           * item layout must place the text view in a ConstraintLayout. The width is screen width
           * / 3.5, giving about 308px on a 1080px screen. The checked state comes from the
           * entity's own flag.
           */
          @Override
          protected void convert(BaseViewHolder helper, CarTypeEntity item) {
                /* 根据屏幕宽度显示每个Item大小 */
                int w2 = (int) (AppUtils.getScreenWidth(mContext) / 3.5);
                TextView tv = helper.itemView.findViewById(R.id.content_tv);
                ConstraintLayout.LayoutParams lp2 = (ConstraintLayout.LayoutParams) tv.getLayoutParams();
                lp2.width = w2;
                lp2.height = AppUtils.dpToPx(mContext, 48);
                lp2.setMargins(AppUtils.dpToPx(mContext, 4),
                    AppUtils.dpToPx(mContext, 12),
                    AppUtils.dpToPx(mContext, 4), 0);
                helper.itemView.findViewById(R.id.content_tv).setLayoutParams(lp2);

                /* 设置默认值信息，如果有则替换 */
                helper.setText(R.id.content_tv, item.name);
                helper.setChecked(R.id.content_tv, item.checked);
          }
      }

      /**
       * carLen may be null, in which case no cell is pre-selected. The caller receives the chosen
       * length in onActivityResult under requestCode.
       */
      public static void startActForResult(final Activity activity,
          String carLen, final int requestCode) {
            // Only the length extra is set, so the type extra returned on confirm will be null for
            // callers using this helper.
            Intent intent = new Intent(activity, CarTypeLengthActivity.class);
            intent.putExtra(EXTRA_STR_LENGTH, carLen);
            activity.startActivityForResult(intent, requestCode);
      }
}
