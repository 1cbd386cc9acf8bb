/*
 * Lets the user add a car number to the cashbook, either by typing it under a chosen organization
 * tab or by scanning a QR code. The organization list arrives in the starting intent and becomes
 * one tab per organization. The selected tab's name and code are kept in mOrgName and mOrgCode for
 * the typed path. Both paths end in addCarnum, which sends an add request and then fetches the car
 * number list. If that list has cars, it opens CashbookAddActivity with the new car preselected.
 * If it is empty, it reopens this screen with the refreshed organizations.
 */
package cmt.chinaway.com.lite.module.cashbook;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.database.OrmDBUtil;
import cmt.chinaway.com.lite.database.UserInfo;
import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.entity.CarNumInfoEntity;
import cmt.chinaway.com.lite.entity.OrgInfoEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.CarnumListResponse;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.ui.dialog.CustomAlertDialog;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.DialogHelper;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.util.ToastUtils;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.activity.CaptureActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CashbookAddCarNumActivity extends BaseActivity {

	@BindView(R.id.tablayout)
	TabLayout mTablayout;

	@BindView(R.id.carnum)
	EditText mCarNum;
	@BindView(R.id.orgName)
	TextView mOrgName;
	@BindView(R.id.scanBtn)
	TextView mScanBtn;
	@BindView(R.id.confirm)
	TextView mConfirm;

	/**
	 * Intent extra key for the serializable List<OrgInfoEntity> that this screen expects.
	 * addCarnum also uses it when reopening this activity.
	 */
	public static final String EXTRA_OBJ_ORGLIST = "orglist";

	private List<OrgInfoEntity> mOrgList;
	private List<CarNumInfoEntity> mCarnumList;
	/**
	 * Code of the organization whose tab is selected. It is sent with a typed car number and stays
	 * null if no organization list was passed.
	 */
	private String mOrgCode;
	/**
	 * Request code for the scanner activity. onActivityResult ignores results with any other code.
	 */
	private final int SCAN_REQUEST_CODE = 160;
	/**
	 * The scanner reports success with this custom result code rather than the platform RESULT_OK.
	 */
	private final int SCAN_RESULT_OK = 161;
	private CustomAlertDialog mPermissionDialog;

	private static final boolean DEBUG = true;

	@Override
	protected void titleLeftBtnOnClick() {
		onBackPressed();
	}

	@Override
	protected void titleRightBtnOnClick() {

	}

	@Override
	public void finish() {
		super.finish();
		// The exit animation is applied after super.finish() so it replaces the default transition
		// for this close.
		overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_to_bottom);
	}

	@Override
	protected String getCurrentTitleName() {
		return getString(R.string.input_carnum);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_carnum);
		// Unchecked cast. A missing extra gives null, which initViews logs before building no
		// tabs.
		mOrgList = (List<OrgInfoEntity>) getIntent().getSerializableExtra(EXTRA_OBJ_ORGLIST);
		initViews();
		// After 500 ms a hint toast appears. bindToLifecycle cancels it if the activity is
		// destroyed first.
		Observable.timer(500, TimeUnit.MILLISECONDS)
				  .compose(this.<Long>bindToLifecycle())
				  .observeOn(AndroidSchedulers.mainThread())
				  .subscribe(new Consumer<Long>() {
					  @Override
					  public void accept(Long aLong) throws Exception {
						  ToastUtils.showToast(getString(R.string.input_carnum_to_cashbook));
					  }
				  });
	}

	private void initViews() {

		// Without an organization list no tabs are built and mOrgCode stays null.
		if (mOrgList == null) {
			Logger.warn(TAG, "mOrgList == null");
			return;
		}
		// With 1 to 3 organizations the tabs share the width. With 4 or more they scroll.
		if (mOrgList.size() < 4) {
			mTablayout.setTabMode(TabLayout.MODE_FIXED);
		} else {
			mTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
		}
		mTablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.C_7D57F6));
		mTablayout.setTabTextColors(getResources().getColor(R.color.C_94999D), getResources().getColor(R.color.C_7D57F6));
		for (OrgInfoEntity org : mOrgList) {
			TabLayout.Tab tab = mTablayout.newTab();
			tab.setText(org.getOrgName());
			// The tag carries the organization code, which the listener reads back with
			// toString().
			tab.setTag(org.getOrgcode());
			mTablayout.addTab(tab);
		}
		// The listener is registered after the tabs are added, and TabLayout selects the first tab
		// added. So the select() below only reaches onTabReselected, which does nothing here.
		mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				mOrgName.setText(tab.getText());
				mOrgCode = tab.getTag().toString();
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});
		// Requires at least one organization, because tab 0 is dereferenced here and below.
		mTablayout.getTabAt(0).select();
		mTablayout.setSelected(true);

		// These assignments do directly what the listener would have done, since selecting the
		// already-selected first tab does not call onTabSelected.
		mOrgName.setText(mTablayout.getTabAt(0).getText());
		mOrgCode = mTablayout.getTabAt(0).getTag().toString();
		setTabLayoutIndicator(mTablayout);
	}

	// Removes tab padding, sets side margins and limits the tab text width via reflection
	private void setTabLayoutIndicator(final TabLayout tabLayout) {
		// Posting defers the changes until the tab views exist and are laid out.
		tabLayout.post(new Runnable() {
			@Override
			public void run() {
				try {
					// The private fields are read by name. If either name is absent, the exception
					// is caught below and the tabs keep their default look.
					Field tabStripField = tabLayout.getClass().getDeclaredField("mTabStrip");
					tabStripField.setAccessible(true);
					LinearLayout tabStrip = (LinearLayout) tabStripField.get(tabLayout);
					int margin = AppUtils.dpToPx(getContext(), 16.0F);
					int count = tabStrip.getChildCount();
					for (int i = 0; i < count; i++) {
						View child = tabStrip.getChildAt(i);
						Field textViewField = child.getClass().getDeclaredField("mTextView");
						textViewField.setAccessible(true);
						TextView tabTextView = (TextView) textViewField.get(child);
						child.setPadding(0, 0, 0, 0);
						tabTextView.setEllipsize(TextUtils.TruncateAt.END);
						tabTextView.setMaxLines(2);
						// Each tab's text is capped at a quarter of the screen width. For example,
						// 1080 px gives 270 px, and longer names wrap to two lines and then end
						// with an ellipsis.
						tabTextView.setMaxWidth(AppUtils.getScreenWidth(mContext) / 4);
						LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
						lp.leftMargin = margin;
						lp.rightMargin = margin;
						child.setLayoutParams(lp);
						child.invalidate();
					}
				} catch (NoSuchFieldException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		});

	}

	@OnClick(R.id.confirm)
	public void onConfirmClick() {
		// The typed number goes with mOrgCode, the currently selected tab's code.
		String carnum = mCarNum.getText().toString();
		if (TextUtils.isEmpty(carnum)) {
			ToastUtils.showToast(getString(R.string.input_carnum_then_to_cashbook));
			return;
		}
		// Only emptiness is checked before sending. Typed numbers pass 2 as origin, while
		// scanned ones pass 1.
		addCarnum(mOrgCode, carnum, 2);
	}

	@OnClick(R.id.scanBtn)
	void scanQrcode() {
		// The scanner opens only when the camera permission is granted. Otherwise a dialog
		// explains why it is needed.
		new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
			@Override
			public void accept(Boolean granted) throws Exception {
				if (granted) {
					Intent intent = new Intent(CashbookAddCarNumActivity.this, CaptureActivity.class);
					startActivityForResult(intent, SCAN_REQUEST_CODE);
				} else if (mPermissionDialog == null || !mPermissionDialog.isShowing()) {
					mPermissionDialog = DialogHelper.showUpdateDialog(CashbookAddCarNumActivity.this,
							R.string.permission_camera_desc, R.string.open_camera_permission, false);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == SCAN_REQUEST_CODE) {
			if (resultCode == SCAN_RESULT_OK && data != null) {
				Bundle extras = data.getExtras();
				// The scanner returns its text in the extras under this key.
				String qrResult = extras.getString("qr_scan_result");
				Logger.warn(TAG, "扫描->" + qrResult);
				// The scanned code is a URI carrying the car number and organization code
				if (TextUtils.isEmpty(qrResult) || !qrResult.contains("carnum") || !qrResult.contains("orgcode")) {
					ToastUtils.showToastResource(R.string.scan_err_qr);
				} else {
					Uri uri = Uri.parse(qrResult);
					if (uri != null) {
						String carnum = uri.getQueryParameter("carnum");
						String orgcode = uri.getQueryParameter("orgcode");
						// If either query parameter is empty, the scan is dropped with no message
						// to the user.
						if (!TextUtils.isEmpty(carnum) && !TextUtils.isEmpty(orgcode)) {
							addCarnum(orgcode, carnum, 1);
						}
					}
				}
			} else {
				Logger.warn(TAG, "扫描 失败!");
			}
		}
	}

	/**
	 * Chains two calls. The add request runs first, and only a subCode of 0 triggers listCarnums.
	 * Any other code becomes an error carrying subMsg, which the error consumer shows as a toast.
	 */
	private void addCarnum(final String orgCode, final String carNum, final int origin) {
		RequestUtils.createCashbookService()
					.addCarnum(orgCode, carNum, origin)
					.compose(this.<BaseResponseEntity>bindToLifecycle())
					.subscribeOn(Schedulers.io())
					.doOnSubscribe(new Consumer<Disposable>() {
						@Override
						public void accept(Disposable disposable) throws Exception {
							showLoadingDialog();
						}
					})
					.doOnComplete(new Action() {
						@Override
						public void run() throws Exception {
							dismissLoading();
						}
					})
					.flatMap(new Function<BaseResponseEntity, ObservableSource<BaseResponseEntity<CarnumListResponse>>>() {
						@Override
						public ObservableSource<BaseResponseEntity<CarnumListResponse>> apply(BaseResponseEntity response) throws Exception {
							if (response != null && response.getSubCode() == 0) {
								return RequestUtils.createCashbookService().listCarnums();
							}
							return Observable.error(new Exception(response.getSubMsg()));
						}
					})
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Consumer<BaseResponseEntity<CarnumListResponse>>() {
						@Override
						public void accept(BaseResponseEntity<CarnumListResponse> response) throws Exception {
							// The list response is checked separately. A non-zero subCode clears
							// the input and shows its message.
							if (response != null && response.getSubCode() == 0) {
								List<OrgInfoEntity> orgList = response.getData().getOrgList();
								List<CarNumInfoEntity> carnumList = response.getData().getCarnumList();
								if (carnumList != null && !carnumList.isEmpty()) {
									// The first car is the default selection. It is replaced if a
									// listed car number equals the one just sent.
									CarNumInfoEntity selected = carnumList.get(0);
									for (CarNumInfoEntity e : carnumList) {
										if (e.getCarnum().equals(carNum)) {
											selected = e;
											// On a match, the current user's organization is
											// switched to that car's organization and saved to the
											// database.
											UserInfo currentUser = CurrentUserUtils.getCurrentUser();
											currentUser.setOrgName(e.getOrgName());
											currentUser.setOrgcode(e.getOrgcode());
											OrmDBUtil.updateUserInfo(currentUser, mOrmDBHelper);
											break;
										}
									}
									// The entry screen gets both lists, and the new car (else the
									// first car in the list) is preselected.
									Intent intent = new Intent(CashbookAddCarNumActivity.this, CashbookAddActivity.class);
									intent.putExtra("obj_orglist", (Serializable) orgList);
									intent.putExtra("obj_carnums", (Serializable) carnumList);
									intent.putExtra("obj_select_carnum", selected);
									startActivity(intent);
								} else {
									Intent intent = new Intent(CashbookAddCarNumActivity.this, CashbookAddCarNumActivity.class);
									intent.putExtra(EXTRA_OBJ_ORGLIST, (Serializable) orgList);
									startActivity(intent);
								}
								// The slide-in animation applies to whichever activity was just
								// started. This activity is not finished here.
								overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
							} else {
								mCarNum.setText("");
								mCarNum.setSelected(true);
								ToastUtils.showToast(response.getSubMsg());
							}
						}
					}, new Consumer<Throwable>() {
						@Override
						public void accept(Throwable throwable) throws Exception {
							throwable.printStackTrace();
							dismissLoading();
							ToastUtils.showToast(throwable.getMessage());
						}
					});
	}

	private void showInputMethodForEditView(final View view) {
		view.requestFocus();
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard state, so it hides the keyboard if it is already
		// showing.
		inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

}
