package cmt.chinaway.com.lite;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.util.function.BooleanSupplier;

import cmt.chinaway.com.lite.database.OrmDBHelper;
import cmt.chinaway.com.lite.database.OrmDBUtil;
import cmt.chinaway.com.lite.database.UserInfo;
import cmt.chinaway.com.lite.util.PrefUtils;
import stubs.backend.Backend;

/** What most tests start from: the backend replacement up and, where a job needs it, a signed-in driver. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    public static Backend backend() {
        try {
            // ButterKnife's click debounce is a static flag that a main-looper post turns on again;
            // a test that ends right after a tap leaves it off for the next test in this JVM.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            return Backend.start();
        } catch (java.io.IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The policy accepted and the backend's driver stored as the current user, as a login leaves them. */
    public static UserInfo signedIn() {
        backend();
        PrefUtils.putBoolean(CmtApplication.getInstance(), PrefUtils.prefFileName, "POLICY_SHOWED", true);
        UserInfo user = new UserInfo();
        user.setUserId(Backend.DRIVER_UID);
        user.setPhone(Backend.DRIVER_PHONE);
        user.setToken(Backend.DRIVER_TOKEN);
        user.setName(Backend.DRIVER_NAME);
        OrmDBUtil.saveUserInfo(user, OpenHelperManager.getHelper(CmtApplication.getInstance(), OrmDBHelper.class));
        return user;
    }

    /**
     * Runs the main looper until the condition holds: network answers arrive on OkHttp's and Rx's
     * threads and reach the screen through the main looper. Fails after ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
