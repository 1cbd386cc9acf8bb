package cmt.chinaway.com.lite.module;

import static cmt.chinaway.com.lite.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.database.OrmDBHelper;
import cmt.chinaway.com.lite.database.OrmDBUtil;
import cmt.chinaway.com.lite.database.UserInfo;
import cmt.chinaway.com.lite.ui.view.ClearableEditText;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.PrefUtils;

/** Steps the account tests share: signing in as a backend driver, typing, following a screen to the next. */
public final class AccountSteps {
    private AccountSteps() {
    }

    /** The policy accepted and this backend driver stored as the only current user, as a logout and a login leave them. */
    public static UserInfo signIn(Map<String, Object> driver) {
        AppTestSupport.backend();
        PrefUtils.putBoolean(CmtApplication.getInstance(), PrefUtils.prefFileName, "POLICY_SHOWED", true);
        signOut();
        UserInfo user = new UserInfo();
        user.setUserId((String) driver.get("uid"));
        user.setPhone((String) driver.get("phone"));
        user.setToken((String) driver.get("token"));
        user.setName((String) driver.get("name"));
        OrmDBUtil.saveUserInfo(user, OpenHelperManager.getHelper(CmtApplication.getInstance(), OrmDBHelper.class));
        return user;
    }

    /** No current user (as after a logout): the account screens' starting point when nobody is signed in. */
    public static void signOut() {
        OrmDBHelper helper = OpenHelperManager.getHelper(CmtApplication.getInstance(), OrmDBHelper.class);
        while (CurrentUserUtils.getCurrentUser() != null) {
            CurrentUserUtils.clearCurrentUser(helper);
        }
    }

    /** Types into a plain or clearable text field of the screen. */
    public static void type(Activity screen, int id, String text) {
        View view = screen.findViewById(id);
        if (view instanceof ClearableEditText) {
            ((ClearableEditText) view).setText(text);
        } else {
            ((TextView) view).setText(text);
        }
    }

    /** The text of the latest toast (ToastUtils shows its own text view), or null. */
    public static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the screen that this one starts (checking its class) and returns the Intent. */
    public static Intent started(Activity from, Class<? extends Activity> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for the screen that this one starts and builds it from that Intent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }
}
