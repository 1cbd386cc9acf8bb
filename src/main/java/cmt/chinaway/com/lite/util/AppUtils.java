/*
 * Gathers static helpers used across the app: storing the logged-in user, launching gallery,
 * camera, dialer and settings screens, network error toasts, request and response logging, yuan
 * and fen conversion, screen measurements and input checks. The image helpers build an output file
 * under the pictures directory and hand an intent to a caller-supplied launcher. They return the
 * file path for the caller to read back in onActivityResult. logRequest and logResponse share
 * getRequestBody and the same tracing id rule, so a response entry lines up with its request
 * entry. Both toast methods share one static Toast, so a new toast replaces the one on screen.
 */
package cmt.chinaway.com.lite.util;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.functional.Consumer;
import app.functional.Provider;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.EventConfig;
import cmt.chinaway.com.lite.database.OrmDBHelper;
import cmt.chinaway.com.lite.database.OrmDBUtil;
import cmt.chinaway.com.lite.database.UserInfo;
import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.entity.VerifyCodeLoginEntity;
import cmt.chinaway.com.lite.analytics.PageTracker;
import cmt.chinaway.com.lite.module.main.MainActivity;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.network.RxUtils;
import cmt.chinaway.com.lite.network.ServiceException;
import cmt.chinaway.com.lite.network.api.LoginApi;
import cmt.chinaway.com.lite.service.LocationService;
import cmt.chinaway.com.lite.service.alipush.PushHelper;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 所有和app相关的东西都放在这里面。
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class AppUtils {

    private final static DecimalFormat FORMATTER = new DecimalFormat("#.########");
    // Only one toast is kept. Each showToast call cancels the one still showing before making the
    // next.
    private static Toast toast;

    /**
     * 注册之后 需要保存用户信息到数据库
     *
     * @param token  token
     * @param userId userId
     * @param phone  phone
     */
    public static UserInfo saveLoginUser(String token, String userId, String phone) throws SQLException {

        // The user is looked up by phone, so logging in again with the same phone updates that row
        // instead of adding another. The helper taken here is released after saving.
        OrmDBHelper dbHelper = OpenHelperManager.getHelper(CmtApplication.getInstance(), OrmDBHelper.class);
        UserInfo userInfo = OrmDBUtil.getUser(dbHelper, phone);

        if (userInfo == null) {
            // 如果数据库不存在user,则new一个并存入数据库
            userInfo = new UserInfo();

        }

        userInfo.setToken(token);
        userInfo.setPhone(phone);
        userInfo.setUserId(userId);
        // 标记是当前userid
        userInfo.setIsCurrent(1);

        OrmDBUtil.saveUserInfo(userInfo, dbHelper);
        OpenHelperManager.releaseHelper();

        // 把登录的手机号保存到本地
        if (!TextUtils.isEmpty(phone)) {
            // An empty phone still saves the database row but leaves the stored account untouched.
            PrefUtils.saveAccount(phone);
        }
        return userInfo;
    }


    public static void verifyCodeLogin(String mobile, String code, io.reactivex.functions.Consumer<VerifyCodeLoginEntity> onSuccess, io.reactivex.functions.Consumer<Throwable> onError) {
        // Builds the login call on the push Retrofit client and lets RxUtils subscribe to it.
        // onSuccess receives the parsed entity and onError receives any failure.
        RxUtils.subscribeData(RequestUtils.getPushRetrofit().create(LoginApi.class).loginByTelecom(mobile, code), onSuccess, onError);
    }

    /**
     * 打开图库的代码，需要配合onActivityResult一起使用，例如
     * // step1
     * 1. pickAlbumImage(this, 2)
     *
     * // step2
     * 2. onActivityResult(requestCode, resultCode, intent) {
     *      if (requestCode == 2) {
     *          // 此处切图
     *      }
     * }
     *
     * 返回图片输出文件在文件系统上的地址
     * */
    public static String pickAlbumImage(Activity activity, int requestCode) {
        return launchImagePicker(new ActivityProvider2(activity), intent ->
                activity.startActivityForResult(intent, requestCode));
    }

    /**
     * 打开图库的代码，需要配合onActivityResult一起使用，例如
     * // step1
     * 1. pickAlbumImage(this, 2)
     *
     * // step2
     * 2. onActivityResult(requestCode, resultCode, intent) {
     *      if (requestCode == 2) {
     *          // 此处切图
     *      }
     * }
     *
     * 返回图片输出文件在文件系统上的地址
     * */
    public static String pickAlbumImage(Fragment fragment, int requestCode) {
        // fragment.getActivity() is read only when launchImagePicker needs a context, which is for
        // the FileProvider URI or the error dialog.
        return launchImagePicker(() -> fragment.getActivity(), intent ->
                fragment.startActivityForResult(intent, requestCode));
    }

    // Names the output file by the current time in milliseconds plus ".jpg" and returns its
    // absolute path as soon as the intent is handed off, before the picker has run. With no
    // pictures directory it shows an error dialog and returns null.
    private static String launchImagePicker(Provider<Context> contextProvider, Consumer<Intent> intentConsumer) {
        File path = FileUtils.getPicturesDirectory();
        if (path != null) {
            File file = new File(path, System.currentTimeMillis() + ".jpg");
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                photoPickerIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                photoPickerIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(contextProvider.get(),
                                "cmt.chinaway.com.jiedanbao", file));
            } else {
                photoPickerIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            }
            intentConsumer.accept(photoPickerIntent);
            return file.getAbsolutePath();
        } else {
            DialogHelper.showHardwareErrorDialog(contextProvider.get(), R.string.cannot_open_album, R.string.cannot_use_album_msg);
        }
        return null;
    }

    /**
     * 网络通用错误处理
     *
     * @param t error
     */
    public static void handleNetworkError(Throwable t) {
        // Connectivity is checked first. Offline always shows the no-network hint, even for a
        // ServiceException. Online, a ServiceException shows its own message and anything else
        // shows the generic failure text.
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(CmtApplication.getInstance());
        if (isNetworkAvailable) {
            if (t instanceof ServiceException) {
                ToastUtils.showToast(((ServiceException) t).getErrorMsg());
            } else {

                ToastUtils.showToastResource(R.string.network_failed_hint);
            }
        } else {
            ToastUtils.showToastResource(R.string.no_net_toast_hint);
        }
    }

    public static void toggleSoftInput(Activity ctx, View view, boolean isShow) {
        InputMethodManager im = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isShow) {
            im.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        } else {
            // Hiding needs the view's window token, so the view must be attached to a window.
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * 显示toast的方法能复用
     *
     * @param ctx   上下文
     * @param resId 文本资源id
     */
    public static void showToastById(Context ctx, int resId) {
        // A null context does nothing and leaves any current toast showing.
        if (ctx == null) {
            return;
        }

        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = Toast.makeText(ctx, resId, Toast.LENGTH_SHORT);
        toast.show();

    }

    /**
     * 显示toast的方法能复用
     *
     * @param ctx 上下文
     * @param msg 文本
     */
    public static void showToast(Context ctx, String msg) {
        if (ctx == null) {
            return;
        }

        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = Toast.makeText(ctx, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void startLocationService(String jiedanbao_device_no, Context ctx) {
        Intent locationInten = new Intent(ctx, LocationService.class);
        // The device number is passed to LocationService under the extra key "device_no".
        locationInten.putExtra("device_no", jiedanbao_device_no);
        ctx.startService(locationInten);
    }

    /**
     * 重启app到主页
     */
    public static void restartToMain() {
        //bind phone
        PushHelper.bindCurrentUser(CmtApplication.getInstance());
        //启动到主页
        AccountUtil.startActivity(CmtApplication.getInstance(), MainActivity.class);
        //关闭和登录注册有关的activity
        ActivityStack.getInstance().finishActivities("register");
    }

    public static void logRequest(Request originalRequest) {
        String parameter = getRequestBody(originalRequest);
        // The trace header is preferred. Without it, the string form of originalRequest.url() is
        // used, which is also logged as the second argument.
        String tracingId = originalRequest.header("X-B3-TraceId") != null ? originalRequest.header("X-B3-TraceId") : originalRequest.url().toString();
        // parameter is empty unless the request is a POST with a form body. The full URL is logged
        // alongside the tracing id.
        PageTracker.getRequestLogger().logRequest(tracingId, originalRequest.url().toString(), parameter);
    }

    public static String takePhoto(Activity activity, int requestCode) {
        return launchCamera(new ActivityProvider(activity), intent ->
                activity.startActivityForResult(intent, requestCode));
    }

    public static String takePhoto(Fragment fragment, int requestCode) {
        // The fragment version takes its context from getContext, while pickAlbumImage uses
        // getActivity.
        return launchCamera(() -> fragment.getContext(), intent ->
                fragment.startActivityForResult(intent, requestCode));
    }

    // First checks the camera by opening it once in isCameraAvailable. It then builds the capture
    // intent the same way launchImagePicker does: a millisecond-named .jpg, a FileProvider URI
    // from Android N on, and the path returned before the camera app runs. Both failures show the
    // same dialog and return null.
    public static String launchCamera(Provider<Context> contextProvider, Consumer<Intent> intentConsumer) {
        if (!isCameraAvailable()) {
            DialogHelper.showHardwareErrorDialog(contextProvider.get(), R.string.take_picture_failure, R.string.camera_error);
            return null;
        }
        File path = FileUtils.getPicturesDirectory();
        if (path != null) {
            File file = new File(path, System.currentTimeMillis() + ".jpg");
            Intent takePhotoIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                takePhotoIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(contextProvider.get(),
                                "cmt.chinaway.com.jiedanbao", file));
            } else {
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            }
            intentConsumer.accept(takePhotoIntent);
            return file.getAbsolutePath();
        } else {
            DialogHelper.showHardwareErrorDialog(contextProvider.get(), R.string.take_picture_failure, R.string.camera_error);
        }
        return null;
    }

    public static void loginWithWechat() {
        IWXAPI wxApi = CmtApplication.getInstance().getWxApi();
        // Without the app installed, no request is sent and a toast is shown instead.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showToast("手机未安装微信，无法使用微信进行登录");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // scope requests the user info scope. state travels with the request and comes back with
        // the auth result.
        req.state = "driver_min";
        wxApi.sendReq(req);
    }

    // Goes through BigDecimal so no float rounding enters, then truncates any fraction of a fen:
    // "12.345" becomes 1234.5 and then 1234. Empty input or a lone "." gives 0. Other non-numeric
    // text makes BigDecimal throw NumberFormatException.
    public static long yuanToFen(String price) {
        if (!TextUtils.isEmpty(price) && !".".equals(price)) {
            BigDecimal priceMul100 = new BigDecimal(price).multiply(new BigDecimal(100));
            return priceMul100.longValue();
        }
        return 0;
    }

    public static void dialPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    public static void callPhone(Context context, String phone) {
        // context must be an Activity, because it is cast for RxPermissions. If CALL_PHONE is
        // denied, a toast is shown and nothing is dialled.
        RxPermissions rxPermission = new RxPermissions((Activity) context);
        rxPermission.request(Manifest.permission.CALL_PHONE).subscribe(aBoolean -> {
            if (aBoolean) {
                dialPhone(context, phone);
            } else {
                ToastUtils.showToastResource(R.string.request_call_permissions);
            }
        });
    }

    /**
     * 分辨率转换
     *
     * @param context ct
     * @param dpValue value
     * @return px
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 gives 27.5 +
        // 0.5, which truncates to 28 px.
        return (int) (dpValue * scale + 0.5f);
    }


    public static void logResponse(Request originalRequest,Response response, BaseResponseEntity entity) {
        String parameter = getRequestBody(originalRequest);

        String tracingId = originalRequest.header("X-B3-TraceId") != null ? originalRequest.header("X-B3-TraceId") : originalRequest.url().toString();

        // Only responses that are neither successful nor intercepted reach the error logger. Every
        // response closes its request entry under the same tracing id.
        if (!(entity.isSusscess() || entity.isIntercepted())) {
            String msg;
            // A nonzero code takes msg, falling back to message when msg is empty. A zero code
            // takes subMsg.
            if (entity.getCode() != 0) {
                msg = !TextUtils.isEmpty(entity.getMsg()) ? entity.getMsg() : entity.getMessage();
            } else {
                msg = entity.getSubMsg();
            }
            PageTracker.getErrorLogger().logError(tracingId, originalRequest.url().toString(), response.code(), entity.getCode(), entity.getSubCode(), msg, parameter);
        }
        PageTracker.getRequestLogger().logResponse(tracingId);
    }

    public static String fenToYuan(long price) {
        // Divides to two places with half-up rounding, then prints two decimals: 12345 gives
        // "123.45", 5 gives "0.05" and -5 gives "-0.05".
        BigDecimal priceYuan = new BigDecimal(price).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
        return String.format("%.2f", priceYuan.doubleValue());
    }

    public static int getActionBarSize(Context context) {
        int[] abSzAttr = new int[]{android.R.attr.actionBarSize};
        // Resolves actionBarSize from the context's theme, giving 0 when the theme lacks it. The
        // TypedArray is recycled before returning.
        TypedArray a = context.obtainStyledAttributes(abSzAttr);
        int actionBarSize = (int) a.getDimension(0, 0);
        a.recycle();

        return actionBarSize;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name. The result is 0 when it
        // cannot be found.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static String toBase64DataUri(byte[] data) {
        // Base64.DEFAULT inserts a newline every 76 characters, so newlines are removed to keep
        // the data URI on one line. The label says image/jpg whatever the bytes hold.
        return "data:image/jpg;base64," + Base64.encodeToString(data,
                Base64.DEFAULT).replace("\n", "");
    }

    // Shared buffer reused by getScreenDensity; each call overwrites it.
    private static DisplayMetrics displayMetrics = new DisplayMetrics();

    public static float getScreenDensity(Context context) {
        // Stays 0 for any context that is not an Activity, since the metrics come from the
        // activity's window manager.
        float scale = 0;
        if (context instanceof Activity) {
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            scale = displayMetrics.density;
        }
        return scale;
    }

    /**
     * 获取POST表单请求的参数内容
     */
    private static String getRequestBody(Request request) {
        String param = "";
        // Returns "" unless the method is POST and the body is a FormBody.
        if ("POST".equalsIgnoreCase(request.method())) {
            Object body = request.body();
            if (body instanceof FormBody) {
                FormBody formBody = (FormBody) body;
                // Fields go into a HashMap, so a repeated name keeps only its last value, and the
                // text follows map order. For example, a=1 and b=2 may print as "{a=1, b=2}" or
                // "{b=2, a=1}".
                Map<String, String> parameter = new HashMap<>();
                for (int i = 0; i < formBody.size(); i++) {
                    parameter.put(formBody.name(i), formBody.value(i));
                    // The text is rebuilt after each field, so it ends up holding all of them. An
                    // empty form leaves "".
                    param = parameter.toString();
                }
            }
        }
        return param;
    }

    /**
     * 获取真实路径
     */
    public static String getImagePath(Context context, Uri uri) {
        String path = null;
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor;
        // Returns null when the query returns null or gives no row or no DATA column.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            cursor = resolver.query(uri, null, null, null, null, null);
        } else {
            cursor = null;
        }
        if (cursor == null) {
            return null;
        }
        // getColumnIndex gives -1 when there is no DATA column, and this is checked before the
        // first row is read.
        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        if (cursor.moveToFirst() && index >= 0) {
            path = cursor.getString(index);
        }
        cursor.close();
        return path;


    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 只有在当前应用被登陆后，这个方法才有意义
     *
     * @return 当前用户id
     */
    public static String getCurrentUserId() {
        // Null when CurrentUserUtils has no current user.
        final UserInfo currentUser = CurrentUserUtils.getCurrentUser();

        if (currentUser != null) {
            return currentUser.getUserId();
        }

        return null;
    }

    /**
     * 跳转到当前应用的设置页面
     *
     * @param context context
     */
    public static void openAppSettings(Context context) {
        Intent localIntent = new Intent();
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        final String huaWeiSettingsapp = "com.huawei.systemmanager";

        // If the package named in huaWeiSettingsapp can be launched, its permission manager screen
        // opens; otherwise the standard details screen for this package opens. NEW_TASK is set
        // either way, since starting an activity from a context that is not an Activity requires
        // it.
        if (context.getPackageManager().getLaunchIntentForPackage(huaWeiSettingsapp) != null) {
            // 此处是华为手机的跳转到应用信息
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName(huaWeiSettingsapp, "com.huawei.permissionmanager.ui.MainActivity");
            localIntent.setComponent(comp);
        } else {
            // 此处是通用方式跳转到应用信息
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }

        context.startActivity(localIntent);
    }

    /**
     * 检查摄像头硬件以及camera fw是否支持本地应用调用摄像头
     *
     * @return true or false
     */
    public static boolean isCameraAvailable() {
        boolean isSupport = true;
        try {
            // Opening the camera is the test. An exception from open or getParameters, such as
            // when another app holds the camera, gives false. On success the camera is released at
            // once so the capture intent can use it.
            Camera camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        } catch (Exception e) {
            Logger.errorWithThrowable("Utility", "got Exception when open camera", e);
            isSupport = false;
        }
        return isSupport;
    }


    /**
     * 验证是否是网络图片
     */
    public static boolean isUrl(String url) {
        boolean result;
        if (TextUtils.isEmpty(url)) {
            result = false;
        } else {
            result = url.matches("http(s)?://.*.*");
        }
        return result;
    }

    /**
     * 验证是可有效数字
     */
    public static boolean isValidDecimal(String data, int digitsInteger, int digitsFloat) {
        if (TextUtils.isEmpty(data)) {
            return false;
        }

        // With zero digits on both sides the pattern would accept a lone ".", so it is rejected
        // here first.
        if (data.equals(".")) {
            return false;
        }

        // With digitsInteger 5 and digitsFloat 2, "123.45", ".5" and "12." pass, while "123.456",
        // "123456" and "-1" fail.
        return (data.matches("\\d{0," + digitsInteger + "}(\\.{1}\\d{0," + digitsFloat + "})?"));
    }

    public static boolean isValidLatLng(double latitude, double longitude){

        // Written as !(abs <= limit) so that a NaN coordinate, which fails every comparison, is
        // also rejected.
        if(!(Math.abs(latitude) <= 90) || !(Math.abs(longitude) <= 180)){
            return false;
        }

        // new BigDecimal(double) keeps the exact binary value, and compareTo ignores scale, so
        // only a double numerically equal to EventConfig.minDecimal is rejected.
        if(EventConfig.minDecimal.compareTo(new BigDecimal(latitude)) == 0 || EventConfig.minDecimal.compareTo(new BigDecimal(longitude)) == 0){
            return false;
        }

        // Doubles are compared with ==, so only inputs exactly equal to zero or to these listed
        // values are rejected.
        if(latitude == 0 || longitude == 0 || latitude == 0.006 || longitude == 0.0065){
            return false;
        }

        return true;
    }

    public static boolean isValidPhone(String number) {

        if (TextUtils.isEmpty(number)) {
            return false;
        }

        // Requires exactly 11 digits beginning with 1. Spaces, a leading + or a country code all
        // fail.
        return number.matches("^1\\d{10}$");
    }

    public static boolean isValidPassword(String password) {

        if (TextUtils.isEmpty(password)) {
            return false;
        }

        // Requires 8 to 16 letters or digits, neither all digits nor all letters: "abc12345"
        // passes, while "12345678", "abcdefgh" and "abc_1234" fail.
        return password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$");
    }

}
