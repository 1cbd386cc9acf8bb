/*
 * Drives the "mine" tab of the main screen. It shows the user's name, avatar and verification
 * state, and sends each menu row either to its screen or to the verification flow. On each resume,
 * refreshUserInfo fetches the login record and then runs one of two load chains: the driver chain
 * (profile, driver record, contracts, fleet members) or the captain chain (fleet and captain
 * details). Each chain stores its results in fields that the click handlers and updateVerifyUi
 * read. The name and avatar URL are cached in CacheStore, so createContentView can fill the header
 * before the network answers. Sharing first fetches a link from the stats service, then sends it
 * through the WeChat SDK, saves it as a QR image in the gallery, or shares it as plain text when
 * WeChat is not installed.
 */
package cmt.chinaway.com.lite.module.main.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.functional.Consumer;
import app.thread.MainThreadPoster;
import app.thread.ThreadPoolManager;
import app.util.ComponentCompat;
import app.util.ImageUtils;
import app.util.ObjectUtils;
import app.util.OsUtils;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.database.UserInfo;
import cmt.chinaway.com.lite.jsapp.JsApp;
import cmt.chinaway.com.lite.jsapp.activity.WebAppActivity;
import cmt.chinaway.com.lite.network.JdbResultCallback;
import cmt.chinaway.com.lite.network.JsonBodyBuilder;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.network.RxUtils;
import cmt.chinaway.com.lite.network.ServiceException;
import cmt.chinaway.com.lite.network.api.LoginApi;
import cmt.chinaway.com.lite.module.SettingsActivity;
import cmt.chinaway.com.lite.module.collectionAgent.activity.CollectionAgentActivity;
import cmt.chinaway.com.lite.module.login.entity.LoginInfoEntity;
import cmt.chinaway.com.lite.module.main.MainActivity;
import cmt.chinaway.com.lite.module.main.dialog.ShareAppDialog;
import cmt.chinaway.com.lite.module.main.entity.MeInfoEntity;
import cmt.chinaway.com.lite.module.main.model.DriverContractParcel;
import cmt.chinaway.com.lite.module.main.model.FleetQrArgs;
import cmt.chinaway.com.lite.module.main.event.RoleChangedEvent;
import cmt.chinaway.com.lite.module.verification.CarListActivity;
import cmt.chinaway.com.lite.module.verification.CardInfoActivity;
import cmt.chinaway.com.lite.module.verification.DriverFleetActivity;
import cmt.chinaway.com.lite.module.verification.DriverInfoActivity2;
import cmt.chinaway.com.lite.module.verification.LeaderFleetInfoActivity;
import cmt.chinaway.com.lite.module.verification.LeaderMyFleetActivity;
import cmt.chinaway.com.lite.module.verification.LeaderVerifyActivity;
import cmt.chinaway.com.lite.module.verification.ReUploadActivity;
import cmt.chinaway.com.lite.module.verification.VerifyGuideActivity;
import cmt.chinaway.com.lite.module.verification.api.ApiFactory;
import cmt.chinaway.com.lite.module.verification.api.request.CarDriverQueries;
import cmt.chinaway.com.lite.module.verification.entity.ContractInfo;
import cmt.chinaway.com.lite.module.verification.entity.DriverInfoEntity;
import cmt.chinaway.com.lite.module.verification.entity.FleetInfoEntity;
import cmt.chinaway.com.lite.module.verification.entity.LeaderInfoEntity;
import cmt.chinaway.com.lite.module.verification.entity.UserVerifyStatusEntity;
import cmt.chinaway.com.lite.module.verification.utils.ContractVerifier;
import cmt.chinaway.com.lite.module.voice.activity.PermissionSettingActivity;
import cmt.chinaway.com.lite.util.AccountUtil;
import cmt.chinaway.com.lite.util.BitmapUtils;
import cmt.chinaway.com.lite.util.CacheStore;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.PrefUtils;
import cmt.chinaway.com.lite.util.ShareUtils;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.ui.activity.AbstractBaseActivity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.io.ByteArrayOutputStream;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的
 */

public class MeFragment extends BaseMainFragment {

    /**
     * ButterKnife fills these views in createContentView, and most UI updates below check them for
     * null before touching them.
     */
    @BindView(R.id.item_persion_info)
    View mPersonInfoView;
    @BindView(R.id.item_transport_contract)
    View mTransportContract;
    @BindView(R.id.item_my_truck)
    View mMyTruck;
    @BindView(R.id.item_my_fleet)
    View mMyFleet;
    @BindView(R.id.item_device)
    View mMyDevice;
    @BindView(R.id.item_card)
    View mCard;
    @BindView(R.id.item_collection_agent)
    View mCollectionItem;
    @BindView(R.id.item_fleet_info)
    View mLeaderFleetInfo;
    @BindView(R.id.item_leader_my_fleet)
    View mLeaderMyFleet;
    @BindView(R.id.item_team_account)
    View mTeamAccount;
    @BindView(R.id.item_common_question)
    View mCommonQuestion;
    @BindView(R.id.item_share_app)
    View mShareApp;
    @BindView(R.id.item_settings)
    View mSettings;
    @BindView(R.id.item_permission_settings)
    View mPermissionSettings;
    @BindView(R.id.verified_iv)
    ImageView mVerifiedIv;
    @BindView(R.id.head_pic)
    ImageView mHeadIcon;
    @BindView(R.id.head_name)
    TextView mHeadName;
    @BindView(R.id.head_to_verify)
    TextView mHeadVerify;
    @BindView(R.id.head_qr)
    ImageView mHeadQr;
    /**
     * updateRoleRows shows exactly one of the driver and leader row groups, chosen by the login
     * role.
     */
    @BindView(R.id.driver_row)
    View mDriverRow;
    @BindView(R.id.leader_row)
    View mLeaderRow;
    @BindView(R.id.role_row)
    ConstraintLayout mRoleRow;
    @BindView(R.id.row_text)
    TextView mRoleText;
    @BindView(R.id.switch_role_row)
    View mSwitchRoleRow;
    @BindView(R.id.red_dot)
    View mRedDot;
    /**
     * State shared by the load chains, updateVerifyUi and the click handlers. These fields are
     * only ever assigned, never cleared, so after a failed refresh each one keeps its last value
     * or stays null.
     */
    private LoginInfoEntity loginInfo;
    private DriverInfoEntity driverInfo;
    private LeaderInfoEntity leaderInfo;
    private ContractInfo contractInfo;
    private UserVerifyStatusEntity verifyStatus;
    private FleetInfoEntity fleetInfo;
    /**
     * Set by the fleet-driver query in loadVerifyChain; it is true when the returned list is
     * non-empty.
     */
    private boolean hasFleetMembers = false;

    /**
     * Picks the verification route from verifyStatus. With no status yet, or any status other than
     * failed, it opens the normal verification route; a failed status starts audit routing with
     * true. Several handlers fall back here when the data they need is missing.
     */
    @OnClick(R.id.head_to_verify)
    void onVerifyClick() {
        if (verifyStatus == null) {
            // The activity is cast to AbstractBaseActivity because the routing helpers take that
            // type.
            ObjectUtils.acceptIfNonNull(getActivity(),
                    act -> ContractVerifier.routeToVerify((AbstractBaseActivity) getActivity()));
        } else {
            if (verifyStatus.getVerifyStatus() == UserVerifyStatusEntity.STATUS_CODE_FAILED) {
                ContractVerifier.startAuditRouting((AbstractBaseActivity) getActivity(), true);
            } else {
                ObjectUtils.acceptIfNonNull(getActivity(),
                        act -> ContractVerifier.routeToVerify((AbstractBaseActivity) getActivity()));
            }
        }
    }

    @OnClick(R.id.item_persion_info)
    void onPersonInfoClick() {
        // driverInfo is assigned in loadVerifyChain only after verifyStatus has been set, so when
        // driverInfo is non-null, verifyStatus is available for licenseNumber.
        if (driverInfo == null) {
            onVerifyClick();
        } else {
            DriverInfoActivity2.Companion.start(getContext(), verifyStatus.licenseNumber);
        }
    }

    @OnClick(R.id.item_transport_contract)
    void onTransportContractClick() {
        // Contract status 10 is the case updateVerifyUi marks with examine_failed, and it opens
        // the re-upload screen for all sections. Any other status, or no status at all, opens the
        // contract web page.
        if (verifyStatus != null && verifyStatus.contractStatusCode == 10) {
            // 如果未通过
            ReUploadActivity.Companion.start(getContext(), ReUploadActivity.SHOW_TYPE_ALL, verifyStatus.licenseNumber, false);
        } else {
            WebAppActivity.start(getContext(), JsApp.URL_CONTRACT, "承运合同");
        }
    }

    @OnClick(R.id.item_card)
    void onCardClick() {
        // The card screen opens when a contract exists or bankStatusCode is exactly 1, and then
        // only if driverInfo is loaded; with driverInfo still null the click does nothing. When
        // neither condition holds, the user goes to verification.
        if (contractInfo != null || (verifyStatus != null && verifyStatus.bankStatusCode == 1)) {
            ObjectUtils.acceptIfNonNullAndTrue(getActivity(), () -> driverInfo != null,
                    activity -> AccountUtil.startActivityWithBundle(activity, CardInfoActivity.class, createParcelableBundle(driverInfo)));
        } else {
            onVerifyClick();
        }
    }

    @OnClick(R.id.item_my_fleet)
    void onDriverFleetClick() {
        // Uses the header's verify prompt as the state: updateVerifyUi and updateHeaderVerified
        // show it while verification is incomplete, so a visible prompt means verify first.
        if (mHeadVerify.getVisibility() == View.VISIBLE) {
            this.onVerifyClick();
        } else {
            DriverFleetActivity.startAct(getContext());
        }
    }

    /**
     * The device row is set to GONE in createContentView, so this handler has no body.
     */
    @OnClick(R.id.item_device)
    void onDeviceClick() {
    }

    @OnClick(R.id.item_my_truck)
    void onMyTruckClick() {
        // Truck routing, traced: no status goes to verification; vehicleNum 0 with
        // contractStatusCode 2 opens the car list; vehicleNum 0 with any other contract code goes
        // to verification; any non-zero vehicleNum opens the car list.
        if (verifyStatus == null) {
            this.onVerifyClick();
            return;
        }

        if (verifyStatus.vehicleNum == 0) {
            // 如果合同状态审核通过
            if (verifyStatus.contractStatusCode == 2) {
                // 已经签署，进入车辆列表
                this.startCarList();
            } else {
                this.onVerifyClick();
            }
        } else {
            // 进入车辆列表
            this.startCarList();
        }
    }

    @OnClick(R.id.item_collection_agent)
    void onCollectionClick() {
        // contractInfo is only set in the driver chain after verifyStatus, so passing this guard
        // also means verifyStatus is non-null. Without a contract the click is ignored.
        if (contractInfo == null) {
            return;
        }
        CollectionAgentActivity.Companion.launchWithVerifyStatus(getContext(), false, verifyStatus.driverStatusCode);
    }

    @OnClick(R.id.item_fleet_info)
    void onFleetInfoClick() {
        LeaderFleetInfoActivity.startAct(getActivity());
    }

    @OnClick(R.id.item_leader_my_fleet)
    void onLeaderMyFleetClick() {
        // fleetInfo and leaderInfo come from loadLeaderChain and are passed as they are; either
        // stays null if its request never succeeded.
        FleetQrArgs args = new FleetQrArgs(fleetInfo, leaderInfo);
        LeaderMyFleetActivity.startAct(getActivity(), args);
    }

    @OnClick(R.id.item_team_account)
    void onFleetAccountClick() {
        WebAppActivity.start(getContext(), JsApp.URL_FLEET_ACCOUNT, "车队账户");
    }

    @OnClick(R.id.item_common_question)
    void onCommonQuestionClick() {
        // Opens a fixed article link in the in-app web view with no title; skipped when the
        // fragment has no context.
        ObjectUtils.acceptIfNonNull(getContext(),
                ctx -> WebAppActivity.start(
                        ctx, "http://mp.weixin.qq.com/s?__biz=Mzg2MTA3ODU2MA==&mid=100000279&idx=1&sn=f4db9f5f29998420cd8a95dc9d3a4cbe&chksm=4e1dd758796a5e4efde16526fcf91126a46318f3e0d0a34af89dd69f1ffb0bf9375b71275f62#rd",
                        null));
    }

    @OnClick(R.id.item_permission_settings)
    void onPermissionSettingClicked() {
        PermissionSettingActivity.start(getContext());
    }

    @OnClick(R.id.item_settings)
    void onSettingClicked() {
        startActivity(new Intent(getActivity(), SettingsActivity.class));
    }

    @OnClick(R.id.item_share_app)
    void onShareAppClick() {
        // Two steps: request a personal share link, then show the share choices with that link
        // once it arrives.
        this.fetchShareLink(this::showShareDialog);
    }

    @Override
    public void onResume() {
        // Reloads account data and the invite count on every resume, so changes made in screens
        // opened from here show on return. Passing false keeps refreshUserInfo from dismissing a
        // loading dialog it did not open.
        super.onResume();
        this.refreshUserInfo(false);
        this.refreshShareCount();
    }

    @Override
    public String getTitle() {
        return this.getResources().getString(R.string.mine);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // Binds the @BindView fields and @OnClick handlers to this layout; every bindItem call
        // below needs those fields set.
        unbinder = ButterKnife.bind(this, view);

        // Each row gets its main icon, a status icon (0 means none) and its title; updateVerifyUi
        // later replaces the status icons according to verification state.
        bindNormalItem(mPersonInfoView, R.mipmap.me, R.mipmap.ic_icon2, R.string.person_information);
        bindNormalItem(mTransportContract, R.mipmap.invoice, R.mipmap.ic_icon13, R.string.transport_contract);
        bindNormalItem(mCard, R.mipmap.card, R.mipmap.ic_icon9, R.string.card);
        bindNormalItem(mMyTruck, R.mipmap.truck, R.mipmap.ic_icon7, R.string.my_truck);
        bindNormalItem(mMyFleet, R.mipmap.ic_fleet, 0, R.string.my_fleet);
        // The device row is the only one bound without a divider.
        bindItem(mMyDevice, R.mipmap.ic_driver_device, R.mipmap.ic_icon9, R.string.driver_device, false);
        bindNormalItem(mCollectionItem, R.mipmap.ic_collection_agent, 0, R.string.collection_management);
        bindNormalItem(mLeaderFleetInfo, R.mipmap.ic_fleet_info, R.mipmap.green_hook, R.string.fleet_info);
        bindNormalItem(mLeaderMyFleet, R.mipmap.ic_fleet, R.mipmap.green_hook, R.string.my_fleet);
        bindNormalItem(mTeamAccount, R.mipmap.ic_fleet_info, R.mipmap.green_hook, R.string.fleet_account);
        bindNormalItem(mCommonQuestion, R.mipmap.question, 0, R.string.common_quesiton);
        // A null count hides the invite counter until refreshShareCount returns.
        bindShareItem(mShareApp, R.mipmap.share, R.string.share_app, null);
        bindNormalItem(mSettings, R.mipmap.settings, 0, R.string.settings);
        bindNormalItem(mPermissionSettings, R.mipmap.ic_me_permission, 0, R.string.permission_settings);

        // 隐藏设备
        mMyDevice.setVisibility(View.GONE);

        // 填充缓存数据
        MeInfoEntity meInfo = CacheStore.getMeInfo();
        // Fills the header from the last MeInfoEntity saved by refreshUserInfo, so the name and
        // avatar appear before the network answers. With nothing cached, the header keeps its
        // layout defaults.
        if (meInfo != null) {
            mHeadName.setText(meInfo.name);
            if (!TextUtils.isEmpty(meInfo.headIconUrl)) {
                // Decoding and circle-cropping run off the main thread; each view update is posted
                // back to the main thread and checks mHeadIcon again before use.
                ThreadPoolManager.executeOnForeThreadWithPriority(() -> {
                    Bitmap iconBitmap = BitmapUtils.decodeBitmap(CacheStore.getBlobCache());
                    // When no avatar bytes are cached, the image is loaded from the URL saved with
                    // the entity, with mine_logo as the placeholder.
                    if (iconBitmap == null) {
                        ObjectUtils.acceptIfNonNull(
                                mHeadIcon,
                                iconView -> OsUtils.runOnMainThread(
                                        () -> BitmapUtils.displayImageTransformed(iconView, meInfo.headIconUrl, R.mipmap.mine_logo)));
                    } else {
                        // When cached bytes decode, the circle crop is shown; if toCircle returns
                        // null, the default mine_logo is shown instead.
                        ObjectUtils.acceptIfNonNullOrElse(ImageUtils.toCircle(iconBitmap, true),
                                bitmap -> OsUtils.runOnMainThread(
                                        () -> ObjectUtils.acceptIfNonNull(
                                                mHeadIcon,
                                                iconView -> iconView.setImageBitmap(bitmap)
                                        )
                                ),
                                () -> {
                                    // 如果没有转换成功，别忘了显示默认样式
                                    OsUtils.runOnMainThread(
                                            () -> ObjectUtils.acceptIfNonNull(
                                                    mHeadIcon,
                                                    iv -> iv.setImageResource(R.mipmap.mine_logo)
                                            )
                                    );
                                }

                        );
                    }
                }, 10);
            }
        }

        return view;
    }

    /**
     * Wraps an optional Parcelable under "extra.data"; a null value gives an empty Bundle rather
     * than a null one.
     */
    private <T extends Parcelable> Bundle createParcelableBundle(T data) {
        Bundle bundle = new Bundle();
        if (data != null) {
            bundle.putParcelable("extra.data", data);
        }
        return bundle;
    }

    private void startCarList() {
        // The car list takes the driver record as its extra, so without one the call is a no-op.
        if (driverInfo == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), CarListActivity.class);
        intent.putExtra("extra.data", (Parcelable) driverInfo);
        AccountUtil.startActivityWithIntent(getActivity(), intent);
    }

    private boolean isWeChatInstalled() {
        // Creates and registers a WeChat API handle only for this check, then unregisters it
        // before returning.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        boolean result = iwxapi.isWXAppInstalled();
        iwxapi.unregisterApp();
        return result;
    }

    /**
     * needStopLoading is true only when the caller showed the loading dialog (switchRole); in that
     * case both the success and error paths dismiss it.
     */
    private void refreshUserInfo(boolean needStopLoading) {
        // Fetches the login record for the current user id, then flatMaps into the role's load
        // chain, so one subscription covers the whole refresh. The two lambdas after the chain are
        // its success and error handlers.
        RxUtils.subscribeRaw(
                RequestUtils
                        .getMapRetrofit()
                        .create(LoginApi.class)
                        .getLoginInfo(CurrentUserUtils.getCurrentUserId())
                        .flatMap(result -> {
                            // The login record is stored in the field before the chain branches on
                            // it; the header text and the cache entity are built on the main
                            // thread.
                            ObjectUtils.acceptIfNonNull(result.getData(), loginInfo -> {
                                MeFragment.this.loginInfo = loginInfo;
                                OsUtils.runOnMainThread(() -> {
                                    MeInfoEntity entity = new MeInfoEntity();
                                    // The application-wide login info is updated with the same
                                    // record before any header text changes.
                                    CmtApplication.updateLoginInfo(MeFragment.this.loginInfo);
                                    // Naming rules, traced. Bound to WeChat and identified: shows
                                    // driverName, falling back to nickName when that is null, but
                                    // caches driverName. Bound and not identified: uses nickName.
                                    // Unbound and identified: uses driverName. Unbound and not
                                    // identified: uses loginInfo.phone, or else the stored user's
                                    // phone.
                                    if (loginInfo.weChatBind) {
                                        if (loginInfo.isIdentified()) {
                                            String name = loginInfo.driverName;
                                            if (name == null) {
                                                name = loginInfo.nickName;
                                            }
                                            final String curName = name;
                                            ObjectUtils.acceptIfNonNull(mHeadName,
                                                    head -> head.setText(curName));
                                            entity.name = loginInfo.driverName;
                                        } else {
                                            ObjectUtils.acceptIfNonNull(mHeadName,
                                                    head -> head.setText(loginInfo.nickName));
                                            entity.name = loginInfo.nickName;
                                        }
                                        // 这里要将图片保存到缓存
                                        if (!TextUtils.isEmpty(loginInfo.weChatHeadImage)) {
                                            ObjectUtils.acceptIfNonNull(mHeadIcon,
                                                    img -> OsUtils.runOnMainThread(() ->
                                                            BitmapUtils.displayImageTransformed(img,
                                                                    loginInfo.weChatHeadImage, R.mipmap.mine_logo)));
                                            entity.headIconUrl = loginInfo.weChatHeadImage;
                                            ThreadPoolManager.executeOnBackThread(() -> CacheStore
                                                    .setBlobCache(BitmapUtils.getCachedImageBytes(loginInfo.weChatHeadImage, true)));
                                        }
                                    } else {
                                        if (loginInfo.isIdentified()) {
                                            ObjectUtils.acceptIfNonNull(mHeadName,
                                                    head -> head.setText(loginInfo.driverName));
                                            entity.name = loginInfo.driverName;
                                        } else {
                                            if (TextUtils.isEmpty(loginInfo.phone)) {
                                                ObjectUtils.acceptIfNonNull(CurrentUserUtils.getCurrentUser(), userInfo -> {
                                                    if (!TextUtils.isEmpty(userInfo.getPhone())) {
                                                        ObjectUtils.acceptIfNonNull(mHeadName,
                                                                head -> head.setText(userInfo.getPhone()));
                                                        entity.name = userInfo.getPhone();
                                                    }
                                                });
                                            } else {
                                                ObjectUtils.acceptIfNonNull(mHeadName,
                                                        head -> head.setText(loginInfo.phone));
                                                entity.name = loginInfo.phone;
                                            }
                                        }
                                    }

                                    // The cache write comes after the name branches, so only the
                                    // fields set above are stored; headIconUrl stays null for
                                    // users not bound to WeChat.
                                    ThreadPoolManager.executeOnBackThread(() -> CacheStore.setMeInfo(entity));
                                });
                            });

                            // Drivers and users not yet identified load the driver chain;
                            // identified users with any other role load the captain chain. Both
                            // chains end in an observable built on this fragment, whose emission
                            // runs the success callback.
                            if (loginInfo.isDriver() || !loginInfo.isIdentified()) {
                                // 查询车司认证链
                                return this.loadVerifyChain();
                            } else {
                                // 查询车队长认证链
                                return this.loadLeaderChain();
                            }
                        }), emitted -> {
                    // Redraws the header and rows from whatever the chain stored.
                    this.updateVerifyUi();

                    if (needStopLoading) {
                        hideLoadingDialog();
                    }
                }, throwable -> {
                    if (needStopLoading) {
                        hideLoadingDialog();
                    }

                    // Service errors still redraw the UI, because the chain may have stored part
                    // of its data before failing, for example verifyStatus without driverInfo.
                    // Errors of other types leave the UI as it was.
                    if (throwable instanceof ServiceException) {
                        int errorCode = ((ServiceException) throwable).getCode();
                        this.updateVerifyUi();
                        // The three excluded codes get no toast. Two of them are the codes
                        // loadVerifyChain raises for missing profile or driver data, which this
                        // screen treats as ordinary states. Any other code shows a toast, and only
                        // while the My tab is current.
                        if (Integer.MIN_VALUE != errorCode
                                && -2147483647 != errorCode
                                && -2147483646 != errorCode
                        ) {
                            // 查询之后得到异常
                            ObjectUtils.acceptIfNonNull(getActivity(), mainActivity -> {
                                // 只有在当前才显示Toast
                                if (((MainActivity) mainActivity).isCurrentTab(MainActivity.TAB_MY)) {
                                    ToastUtils.showQueryMessage(((ServiceException) throwable).getErrorMsg());
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 查询身份认证状态
     */
    private Observable<Integer> loadVerifyChain() {
        // Driver chain: profile, then driver record, then contract list, then fleet drivers. Each
        // step stores its result in a field before the next request, so a later failure still
        // leaves the earlier fields set.
        return ApiFactory.getCarDriverService().getDriverProfile().flatMap(response -> {
            UserVerifyStatusEntity data = response.getData();
            // A failed response or a missing body stops the chain with code -2147483646, which
            // refreshUserInfo handles without a toast.
            if (!response.isSusscess() || data == null) {
                return Observable.error(new ServiceException(-2147483646,
                        "Empty basic userInfo found!"));
            }
            verifyStatus = data;
            // The chain continues to the driver lookup only when the driver status is not
            // STATUS_CODE_NONE and a driver card exists. Every other case ends with the same
            // -2147483646 error, with verifyStatus already stored.
            if (verifyStatus.driverStatusCode != UserVerifyStatusEntity.STATUS_CODE_NONE) {
                // 认证后的
                String driverCard = verifyStatus.driverCard;
                if (driverCard != null) {
                    return CarDriverQueries.findDriverByCard(verifyStatus.driverCard);
                }
            }

            return Observable.error(new ServiceException(-2147483646,
                    "Empty basic userInfo found!"));
        }).flatMap(result -> {
            // A success with no entity raises -2147483647, another code that gets no toast; a
            // failed response passes on the server's own code and message.
            if (result.isSusscess()) {
                DriverInfoEntity entity = result.getData();
                if (entity != null) {
                    driverInfo = entity;
                    return ApiFactory.getContractService().queryContractList();
                } else {
                    return Observable.error(new ServiceException(-2147483647, "No Data Info!"));
                }

            } else {
                return Observable.error(new ServiceException(result.getErrorCode(), result.getErrorMsg()));
            }
        }).flatMap(result -> {
            // A non-null list continues even when it is empty. Only the first contract is kept,
            // and its driver card and name are saved to preferences. A null list fails with the
            // result's code.
            if (result.dataList != null) {
                if (!result.dataList.isEmpty()) {
                    contractInfo = result.dataList.get(0);
                    PrefUtils.saveDriverInfo(contractInfo.driverCard, contractInfo.driverName);
                }
                return ApiFactory.getCarDriverService().getFleetDrivers();
            } else {
                return Observable.error(new ServiceException(result.getErrorCode(), result.getErrorMsg()));
            }
        }).flatMap(result -> {
            // A failed fleet query keeps the previous hasFleetMembers value, and the chain still
            // completes.
            if (result.isSusscess()) {
                hasFleetMembers = result.getData().size() != 0;
            }

            return new EmitOneObservable(MeFragment.this);
        });
    }

    /**
     * 查询车队长认证状态以及其所属车队信息和管理者信息
     */
    private Observable<Integer> loadLeaderChain() {
        // Captain chain: the second request runs even if the first fails. Each field is
        // overwritten only on success, so a failure keeps the previous value, possibly null.
        return ApiFactory.getCarDriverService().getCaptainDetails(null).flatMap(result -> {
            if (result.isSusscess()) {
                fleetInfo = result.getData();
            }

            return ApiFactory.getCarDriverService().getCaptainByUid(CurrentUserUtils.getCurrentUserId());
        }).flatMap(result -> {
            if (result.isSusscess()) {
                leaderInfo = result.getData();
            }
            // 车队长信息刷新完成
            return new EmitOneSourceObservable(MeFragment.this);
        });
    }

    /**
     * Shows the number of successful invites on the share row. It is skipped when there is no
     * current user, and on error the row keeps its current text.
     */
    private void refreshShareCount() {
        UserInfo userInfo = CurrentUserUtils.getCurrentUser();
        if (userInfo == null) {
            return;
        }

        RequestUtils
                .createStatsServiceV2()
                .getShareCount(userInfo.getPhone(), userInfo.getUserId())
                .enqueue(new JdbResultCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer result) {
                        // The whole share row is rebound with the count; a null result is shown as
                        // 0, giving "已成功邀请 0 人".
                        ObjectUtils.acceptIfNonNull(mShareApp, shareView ->
                                MeFragment.this.bindShareItem(shareView, R.mipmap.share, R.string.share_app, result == null ? 0 : result));
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }

    private void setVerifyVisible(boolean visible) {
    }

    /**
     * Same as bindItem, with the divider shown.
     */
    private void bindNormalItem(View parent, @DrawableRes int icon, @DrawableRes int hintIcon, @StringRes int resId) {
        this.bindItem(parent, icon, hintIcon, resId, true);
    }

    /**
     * Expects each row layout to contain me_item_name, item_icon, me_item_icon and
     * me_item_divider. A hintIcon of 0 leaves me_item_icon as the layout set it.
     */
    private void bindItem(View parent, @DrawableRes int icon, @DrawableRes int hintIcon, @StringRes int resId, boolean hasDivider) {
        TextView title = parent.findViewById(R.id.me_item_name);
        title.setText(resId);
        ImageView iconView = parent.findViewById(R.id.item_icon);
        iconView.setImageResource(icon);

        if (hintIcon != 0) {
            // 额外的图标用作状态
            iconView = parent.findViewById(R.id.me_item_icon);
            iconView.setImageResource(hintIcon);
        }

        View divider = parent.findViewById(R.id.me_item_divider);
        divider.setVisibility(hasDivider ? View.VISIBLE : View.GONE);
    }

    /**
     * Rebinds title, icon and divider every time, so refreshShareCount can reuse it. A null count
     * hides me_item_hint; otherwise a count of 3, for example, shows "已成功邀请 3 人".
     */
    private void bindShareItem(View view, @DrawableRes int iconDra, @StringRes int hintRes, Integer count) {
        TextView title = view.findViewById(R.id.me_item_name);
        title.setText(hintRes);
        ImageView iconView = view.findViewById(R.id.item_icon);
        iconView.setImageResource(iconDra);

        view.findViewById(R.id.me_item_divider).setVisibility(View.VISIBLE);

        TextView countView = view.findViewById(R.id.me_item_hint);
        if (count == null) {
            countView.setVisibility(View.GONE);
        } else {
            countView.setText("已成功邀请 " + count + " 人");
            countView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Switches a row between two states. red true shows the hint text and hides the status icon.
     * false makes the hint INVISIBLE, so it keeps its space, and shows the icon.
     */
    private void setItemChecked(View view, boolean red) {
        if (red) {
            view.findViewById(R.id.me_item_hint).setVisibility(View.VISIBLE);
            view.findViewById(R.id.me_item_icon).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.me_item_hint).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.me_item_icon).setVisibility(View.VISIBLE);
        }
    }


    /**
     * Precondition: a current user must exist, since info is dereferenced directly. The loading
     * dialog is shown before the request and dismissed on both outcomes; the callback runs only on
     * success.
     */
    private void fetchShareLink(Consumer<String> callback) {
        UserInfo info = CurrentUserUtils.getCurrentUser();

        JsonBodyBuilder bodyBuilder = JsonBodyBuilder.create();
        bodyBuilder.put("phone", info.getPhone());
        bodyBuilder.put("userId", info.getUserId());
        RequestBody body = bodyBuilder.build();

        showLoadingDialog2();
        RequestUtils
                .createStatsServiceV2()
                .createShareUrl(body)
                .enqueue(new JdbResultCallback<String>() {
                    @Override
                    public void onError(String message) {
                        ToastUtils.showToast(message);
                        hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(String result) {
                        hideLoadingDialog();
                        callback.accept(result);
                    }
                });
    }

    /**
     * Builds a webpage message with a fixed title and description and the launcher icon as
     * thumbnail, then sends it. A channel of "wechat", in any letter case, targets a chat session;
     * every other value, including null, targets the timeline.
     */
    private void shareWebpage(String url, String channel) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");

        WXWebpageObject pageObject = new WXWebpageObject();
        pageObject.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(pageObject);
        message.title = "货源多、找货快，就用货运通！";
        message.description = "货车司机的贴心小宝贝，接活发车结运费，老司机都在用！";
        Bitmap thumbBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // bitmapToPngBytes recycles the decoded icon, so thumbBitmap cannot be used after this
        // line.
        message.thumbData = bitmapToPngBytes(thumbBitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the type followed by the current millis; for example, "webpage" at
        // 12345 gives "webpage12345".
        req.transaction = buildTransactionId("webpage");
        req.message = message;
        req.scene = "wechat".equalsIgnoreCase(channel) ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        iwxapi.sendReq(req);
    }

    /**
     * Without WeChat installed, the link is shared as plain text through the system share and no
     * dialog appears. Otherwise the dialog's "qrcode" choice saves a QR image, and any other
     * platform string goes to shareWebpage as the channel.
     */
    private void showShareDialog(String url) {
        if (!isWeChatInstalled()) {
            ShareUtils.shareText(getActivity(), "分享App", "货源多、找货快，就用货运通！货车司机的贴心小宝贝，接活发车结运费，老司机都在用！" + url);
            return;
        }

        ShareAppDialog.showShareDialog(this.getChildFragmentManager(), new ShareAppDialog.ShareListener() {
            @Override
            public void onShare(String platform) {
                if ("qrcode".equalsIgnoreCase(platform)) {
                    shareQrCode(url);
                } else {
                    shareWebpage(url, platform);
                }
            }
        });
    }

    /**
     * The 600x600 QR code with the app icon is built on a worker thread, and the gallery save is
     * posted to the front of the main-thread queue. A null QR saves nothing.
     */
    private void shareQrCode(String url) {
        ThreadPoolManager.executeOnForeThreadWithPriority(() -> {
            Bitmap qr = common.qrcode.core.encode.QrCodeEncoder.createQrCode(url, 600, 600, BitmapUtils.getAppIcon());
            if (qr != null) {
                MainThreadPoster.postAtFront(() -> BitmapUtils.saveBitmapToGallery(qr, "share_app", true, true));
            }
        }, 10);
    }

    /**
     * A null type gives the millis digits alone.
     */
    private String buildTransactionId(String type) {
        if (type == null) {
            return "" + System.currentTimeMillis();
        } else {
            return type + System.currentTimeMillis();
        }
    }

    /**
     * Assumes the host is an AbstractBaseActivity; does nothing while the fragment is detached.
     */
    private void showLoadingDialog2() {
        if (getActivity() != null) {
            ((AbstractBaseActivity) getActivity()).showLoadingDialog();
        }
    }

    private void hideLoadingDialog() {
        if (getActivity() != null) {
            ((AbstractBaseActivity) getActivity()).dismissLoading();
        }
    }

    /**
     * Redraws the header and rows from the stored fields, and does nothing until a login record
     * exists. Unidentified users get the not-verified marker and the need-verify header.
     * Identified drivers are drawn from verifyStatus, contractInfo and hasFleetMembers, and
     * identified captains get their three rows in icon state. Identified users with any other role
     * only get the role rows.
     */
    private void updateVerifyUi() {
        if (loginInfo == null) {
            return;
        }

        if (!loginInfo.isIdentified()) {
            ObjectUtils.acceptIfNonNull(
                    getActivity(),
                    activity -> ((MainActivity) activity).setNotVerifyVisibility(true)
            );
        }

        // Role rows are updated for every user before the identified check; for a captain this
        // call already sets the verified header.
        this.updateRoleRows(loginInfo.role);
        if (loginInfo.isIdentified()) {
            setVerifyVisible(true);

            if ("DRIVER".equals(loginInfo.role)) {
                // With no driver status yet, the need-verify header is shown and the method stops,
                // leaving the row states that updateHeaderVerified set.
                if (verifyStatus == null) {
                    this.updateHeaderVerified(true);
                    return;
                }

                // The header counts a driver as verified only once a contract exists: without one
                // it shows the prompt and no QR; with one it shows the verified badge and the QR.
                if (contractInfo == null) {
                    // 尚无合同信息
                    ObjectUtils.acceptIfNonNull(mHeadVerify, view -> view.setVisibility(View.VISIBLE));
                    ObjectUtils.acceptIfNonNull(mVerifiedIv, view -> view.setVisibility(View.GONE));
                    ObjectUtils.acceptIfNonNull(mHeadQr, view -> view.setVisibility(View.GONE));
                    ObjectUtils.acceptIfNonNull(getActivity(), activity ->
                            ((MainActivity) activity).setNotVerifyVisibility(true));
                } else {
                    // 如果有合同存在的话
                    ObjectUtils.acceptIfNonNull(mHeadVerify, view -> view.setVisibility(View.GONE));
                    ObjectUtils.acceptIfNonNull(mVerifiedIv, view -> view.setVisibility(View.VISIBLE));
                    ObjectUtils.acceptIfNonNull(getActivity(), activity ->
                            ((MainActivity) activity).setNotVerifyVisibility(false));
                    ObjectUtils.acceptIfNonNull(mHeadQr, view -> view.setVisibility(View.VISIBLE));
                }


                // 设置item图标状态

                // 个人信息
                ObjectUtils.acceptIfNonNullOrElse(verifyStatus, status -> {
                    // Personal info row: success, checking and failed each set their own status
                    // icon; STATUS_CODE_NONE shows the hint instead. Any other code leaves the row
                    // unchanged.
                    if (verifyStatus.driverStatusCode == UserVerifyStatusEntity.STATUS_CODE_SUCCESS) {
                        ObjectUtils.acceptIfNonNull(mPersonInfoView, person -> {
                            ImageView secondIcon = person.findViewById(R.id.me_item_icon);
                            secondIcon.setImageResource(R.mipmap.green_hook);
                            setItemChecked(person, false);
                        });
                    } else if (verifyStatus.driverStatusCode == UserVerifyStatusEntity.STATUS_CODE_CHECKING) {
                        ObjectUtils.acceptIfNonNull(mPersonInfoView, person -> {
                            ImageView secondIcon = person.findViewById(R.id.me_item_icon);
                            secondIcon.setImageResource(R.mipmap.examining);
                            setItemChecked(person, false);
                        });
                    } else if (verifyStatus.driverStatusCode == UserVerifyStatusEntity.STATUS_CODE_FAILED) {
                        ObjectUtils.acceptIfNonNull(mPersonInfoView, person -> {
                            ImageView secondIcon = person.findViewById(R.id.me_item_icon);
                            secondIcon.setImageResource(R.mipmap.examine_failed);
                            setItemChecked(person, false);
                        });
                    } else if (verifyStatus.driverStatusCode == UserVerifyStatusEntity.STATUS_CODE_NONE) {
                        ObjectUtils.acceptIfNonNull(mPersonInfoView, person -> {
                            setItemChecked(person, true);
                        });
                    }
                    ;
                }, () -> {
                    ObjectUtils.acceptIfNonNull(mPersonInfoView, person -> {
                        setItemChecked(person, true);
                    });
                });

                // 车辆信息
                ObjectUtils.acceptIfNonNullOrElse(verifyStatus, status -> {
                    if (mMyTruck == null) {
                        return;
                    }

                    // Truck row, traced. 3 vehicles with 1 under check shows total_car_info with 3
                    // and 1 in orange and hides the icon. 3 vehicles with none under check shows
                    // "共3辆" in green with a hook. 0 vehicles shows grey "未填写" when
                    // contractStatusCode is 2, and "待认证" otherwise.
                    TextView itemHint = mMyTruck.findViewById(R.id.me_item_hint);
                    ImageView second = mMyTruck.findViewById(R.id.me_item_icon);
                    if (status.vehicleCheckIngNum != 0) {
                        //有待认证车辆
                        itemHint.setTextColor(getResources().getColor(R.color.C_FE8600));
                        itemHint.setText(getString(R.string.total_car_info, status.vehicleNum, status.vehicleCheckIngNum));
                        second.setVisibility(View.GONE);
                    } else if (status.vehicleNum != 0) {
                        //已通过或尚未有待认证车辆
                        itemHint.setTextColor(0xFF1CC186);
                        itemHint.setText(String.format("共%d辆", status.vehicleNum));
                        second.setImageResource(R.mipmap.green_hook);
                        second.setVisibility(View.VISIBLE);
                    } else {
                        itemHint.setTextColor(getResources().getColor(R.color.C_C3C4CA));
                        //压根没车
                        if (verifyStatus.contractStatusCode == 2) {
                            //合同已通过但仍未添加车辆
                            itemHint.setText("未填写");
                        } else {
                            //那肯定是合同没搞定
                            itemHint.setText("待认证");
                        }
                    }
                    itemHint.setVisibility(View.VISIBLE);
                }, () -> {
                    ObjectUtils.acceptIfNonNull(mMyTruck, mytruck -> {
                        setItemChecked(mytruck, true);
                    });
                });

                // 银行卡信息
                ObjectUtils.acceptIfNonNull(verifyStatus, data -> {
                    // Card, contract and fleet rows are drawn together, and all three are skipped
                    // if any of their views is not bound.
                    if (mCard == null || mTransportContract == null || mMyFleet == null) {
                        return;
                    }
                    TextView itemHint = mCard.findViewById(R.id.me_item_hint);
                    // Any non-zero bankStatusCode marks the card row done, while onCardClick opens
                    // the card screen only for a code of exactly 1 or an existing contract.
                    if (verifyStatus != null && verifyStatus.bankStatusCode != 0) {
                        ObjectUtils.acceptIfNonNull(mCard, card -> {
                            ImageView secondIcon = card.findViewById(R.id.me_item_icon);
                            secondIcon.setImageResource(R.mipmap.green_hook);
                            setItemChecked(card, false);
                        });
                    } else {
                        ObjectUtils.acceptIfNonNull(mCard, card -> {
                            setItemChecked(card, true);
                        });
                        if (verifyStatus.contractStatusCode == 2) {
                            itemHint.setText("未填写");
                        } else {
                            itemHint.setText("待认证");
                        }
                    }

                    // 合同承运状态
                    if (verifyStatus.contractStatusCode == 2) {
                        // Contract codes: 2 shows green_hook, 1 shows examining and 10 shows
                        // examine_failed, each with the hint hidden; any other code shows the hint
                        // with no icon.
                        ImageView secondIcon = mTransportContract.findViewById(R.id.me_item_icon);
                        secondIcon.setImageResource(R.mipmap.green_hook);
                        ObjectUtils.acceptIfNonNull(mTransportContract, contract -> {
                            setItemChecked(contract, false);
                        });
                    } else if (verifyStatus.contractStatusCode == 1) {
                        ImageView secondIcon = mTransportContract.findViewById(R.id.me_item_icon);
                        secondIcon.setImageResource(R.mipmap.examining);
                        ObjectUtils.acceptIfNonNull(mTransportContract, contract -> {
                            setItemChecked(contract, false);
                        });
                    } else if (verifyStatus.contractStatusCode == 10) {
                        ImageView secondIcon = mTransportContract.findViewById(R.id.me_item_icon);
                        secondIcon.setImageResource(R.mipmap.examine_failed);
                        ObjectUtils.acceptIfNonNull(mTransportContract, contract -> {
                            setItemChecked(contract, false);
                        });
                    } else {
                        ObjectUtils.acceptIfNonNull(mTransportContract, contract -> {
                            setItemChecked(contract, true);
                        });
                    }

                    // 车队消息
                    TextView fleetHint = mMyFleet.findViewById(R.id.me_item_hint);
                    // The null check makes a missing status count as 0 pending invites. With
                    // pending invites, the hint and the row's red_dot view show the new-invitation
                    // text in orange; with none, both are hidden.
                    if ((verifyStatus != null ? verifyStatus.untreatedInviteNum : 0) != 0) {
                        // 有待处理的邀请，设置为红色点点
                        fleetHint.setVisibility(View.VISIBLE);
                        mMyFleet.findViewById(R.id.red_dot).setVisibility(View.VISIBLE);
                        fleetHint.setTextColor(getResources().getColor(R.color.C_FE8600));
                        fleetHint.setText(R.string.you_have_new_invitation);
                    } else {
                        mMyFleet.findViewById(R.id.red_dot).setVisibility(View.INVISIBLE);
                        fleetHint.setVisibility(View.INVISIBLE);
                        if (!hasFleetMembers) {
                            // 未加入车队
                            fleetHint.setTextColor(getResources().getColor(R.color.C_C3C4CA));
                            fleetHint.setText(R.string.no_fleet);
                        }
                    }
                });

            } else if ("CAPTAIN".equals(loginInfo.role)) {
                // The three captain rows show their status icon (green_hook, set in
                // createContentView) and hide the hint.
                ObjectUtils.acceptIfNonNull(mLeaderFleetInfo, info -> setItemChecked(info, false));
                ObjectUtils.acceptIfNonNull(mLeaderMyFleet, fleet -> setItemChecked(fleet, false));
                ObjectUtils.acceptIfNonNull(mTeamAccount, account -> setItemChecked(account, false));

                this.updateHeaderVerified(false);
            }
        } else {
            // 没有进行过认证
            this.updateHeaderVerified(true);
        }
    }

    /**
     * 更新用户的身份角色
     *
     * @param role 当前角色
     */
    private void updateRoleRows(String role) {
        // A null mDriverRow means the views are not bound; the other role views are then used
        // without their own checks.
        if (mDriverRow == null) {
            return;
        }

        // Any role other than "CAPTAIN", null included, shows the driver rows.
        if ("CAPTAIN".equals(role)) {
            mDriverRow.setVisibility(View.GONE);
            mLeaderRow.setVisibility(View.VISIBLE);
            mRoleRow.setBackgroundColor(getResources().getColor(R.color.C_0C0440));
            updateHeaderVerified(false);
        } else {
            mDriverRow.setVisibility(View.VISIBLE);
            mLeaderRow.setVisibility(View.GONE);
            mRoleRow.setBackgroundColor(getResources().getColor(R.color.C_140E60));
        }
    }

    /**
     * needVerify true shows the verify prompt, hides the QR and the verified badge, switches the
     * four driver rows to hint state and sets the activity's not-verified marker. false reverses
     * the header and the marker but leaves the rows untouched.
     */
    private void updateHeaderVerified(boolean needVerify) {
        if (needVerify) {
            ObjectUtils.acceptIfNonNull(mHeadVerify, head ->
                    head.setVisibility(View.VISIBLE));
            ObjectUtils.acceptIfNonNull(mHeadQr, iv -> iv.setVisibility(View.GONE));
            ObjectUtils.acceptIfNonNull(mPersonInfoView, info ->
                    setItemChecked(info, true));
            ObjectUtils.acceptIfNonNull(mMyTruck, truck ->
                    setItemChecked(truck, true));
            ObjectUtils.acceptIfNonNull(mCard, card ->
                    setItemChecked(card, true));
            ObjectUtils.acceptIfNonNull(mTransportContract, contract ->
                    setItemChecked(contract, true));
            ObjectUtils.acceptIfNonNull(getActivity(), activity ->
                    ((MainActivity) activity).setNotVerifyVisibility(true));
            ObjectUtils.acceptIfNonNull(mVerifiedIv, icon ->
                    mVerifiedIv.setVisibility(View.GONE));
        } else {
            ObjectUtils.acceptIfNonNull(getActivity(), activity ->
                    ((MainActivity) activity).setNotVerifyVisibility(false));
            ObjectUtils.acceptIfNonNull(mHeadVerify, head ->
                    head.setVisibility(View.GONE));
            ObjectUtils.acceptIfNonNull(mHeadQr, iv -> iv.setVisibility(View.VISIBLE));
            ObjectUtils.acceptIfNonNull(mVerifiedIv, icon ->
                    mVerifiedIv.setVisibility(View.VISIBLE));
        }
    }

    /**
     * PNG is lossless, so the quality value 80 does not change the bytes. The input bitmap is
     * recycled here and cannot be used afterwards.
     */
    public static byte[] bitmapToPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
        bitmap.recycle();
        return baos.toByteArray();
    }

    @OnClick(R.id.switch_role_row)
    void onSwitchRoleClick() {
        // Does nothing until a login response has arrived. Any role other than "DRIVER" is handled as
        // the captain side.
        if (loginInfo == null) {
            return;
        }
        // switchRole ends in refreshUserInfo, so the rows and header follow the new role once the
        // server confirms it.
        if ("DRIVER".equals(loginInfo.role)) {
            // 切换到车队长
            if (loginInfo.hasLeader()) {
                this.switchRole("CAPTAIN");
            } else {
                LeaderVerifyActivity.startAct(getActivity());
            }
        } else {
            // 切换回车司
            if (loginInfo.hasDriver()) {
                // 已经有司机身份
                this.switchRole("DRIVER");
            } else {
                // 走认证流程
                // 跳到司机认证引导界面
                ObjectUtils.acceptIfNonNull(getActivity(),
                        activity -> AccountUtil.startActivity(activity, VerifyGuideActivity.class));
            }
        }
    }

    @OnClick(R.id.head_qr)
    void onMyQrClick() {
        if (loginInfo == null) {
            return;
        }

        // The captain QR dialog gets the fleet and captain details. Everyone else gets the driver
        // QR built from driverInfo and contractInfo, either of which may still be null.
        if ("CAPTAIN".equals(loginInfo.role)) {
            FleetQrArgs args = new FleetQrArgs(fleetInfo, leaderInfo);
            LeaderQrFragmentDialog dialog = new LeaderQrFragmentDialog();
            ComponentCompat
                    .ensureArguments(dialog)
                    .putParcelable("extra.data", args);
            ComponentCompat.showDialogFragment(dialog, getFragmentManager(), "LeaderQrFragment");
        } else {
            DriverContractParcel driverEntity = new DriverContractParcel(driverInfo, contractInfo);
            ObjectUtils.acceptIfNonNull(getActivity(),
                    activity -> {
                        MeQrFragment fragment = new MeQrFragment();
                        ComponentCompat.ensureArguments(fragment)
                                .putParcelable("extra.data", driverEntity);
                        ComponentCompat.showDialogFragment(fragment, getFragmentManager(), "MeQrFragment");
                    });
        }
    }

    /**
     * Shows the loading dialog and asks the server to change role. On success it reloads user info
     * with needStopLoading true, so that refresh dismisses the dialog, and posts RoleChangedEvent
     * straight away, before the reload finishes. On failure it dismisses the dialog here and shows
     * either the service message or a network toast.
     */
    private void switchRole(String role) {
        showLoadingDialog2();
        RxUtils.subscribeData(
                ApiFactory
                        .getCarDriverService()
                        .changeRole(role),
                content -> {
                    refreshUserInfo(true);
                    EventBus.getDefault().post(new RoleChangedEvent());
                },
                throwable -> {
                    hideLoadingDialog();
                    if (throwable instanceof ServiceException) {
                        ToastUtils.showQueryMessage(((ServiceException) throwable).getErrorMsg());
                    } else {
                        showNetworkErrorToast();
                    }
                }
        );
    }
}
