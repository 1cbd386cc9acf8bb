package cmt.chinaway.com.lite.module.guide;

import static cmt.chinaway.com.lite.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.database.UserInfo;
import cmt.chinaway.com.lite.module.SplashActivity;
import cmt.chinaway.com.lite.module.guide.activity.LikedGuideActivity;
import cmt.chinaway.com.lite.module.guide.activity.PermissionGuide1Activity;
import cmt.chinaway.com.lite.module.guide.ui.DictLayout;
import cmt.chinaway.com.lite.module.login.config.JdbConfigLoader;
import cmt.chinaway.com.lite.module.main.MainActivity;
import cmt.chinaway.com.lite.module.voice.entity.JdbConfig;
import cmt.chinaway.com.lite.util.PrefUtils;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubs.backend.AccountRoutes;
import stubs.backend.Backend;

/** After sign-in: the preference guide, the permission guide, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    private static final String KEY = "prod/" + Backend.DRIVER_PHONE;
    private UserInfo user;

    @Before
    public void setUp() {
        AppTestSupport.backend();
        user = AppTestSupport.signedIn();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        AccountRoutes.CONFIGS.get(KEY).put("completePreference", false);
        AccountRoutes.LABELS.remove(KEY);
    }

    /** The config extra as the login screen hands it on: JdbConfigLoader's answer with the phone set. */
    private JdbConfig config() throws Exception {
        JdbConfig config = new JdbConfigLoader(user).execute();
        config.setPhone(user.getPhone());
        return config;
    }

    private LikedGuideActivity likedGuide() throws Exception {
        Intent intent = new Intent(CmtApplication.getInstance(), LikedGuideActivity.class);
        intent.putExtra(LikedGuideActivity.EXTRA_JEB_CONFIG, config());
        LikedGuideActivity guide = Robolectric.buildActivity(LikedGuideActivity.class, intent).setup().get();
        waitFor(() -> ((ViewGroup) guide.findViewById(R.id.dict_group)).getChildCount() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        return guide;
    }

    private static void pick(Activity activity, String label) {
        View item = Screens.find(activity, label);
        GridView grid = (GridView) item.getParent();
        grid.performItemClick(item, grid.getPositionForView(item), 0);
    }

    private static List<String> checked(Activity activity, int group) {
        return ((DictLayout) ((ViewGroup) activity.findViewById(R.id.dict_group)).getChildAt(group)).getCheckedList();
    }

    private static Intent nextScreen(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void submittedLabelsAreSavedAndThePermissionGuideFollows() throws Exception {
        LikedGuideActivity guide = likedGuide();
        assertTrue(Screens.text(guide).contains("您的身份"));
        pick(guide, "开自己的车");
        pick(guide, "东胜外环");
        pick(guide, "往包头方向");
        guide.findViewById(R.id.submit_btn).performClick();

        Intent next = nextScreen(guide);
        assertEquals(PermissionGuide1Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(List.of("kzjdc", "ds_out", "bt_past"), AccountRoutes.LABELS.get(KEY));
        assertEquals(true, AccountRoutes.CONFIGS.get(KEY).get("completePreference"));
    }

    @Test
    public void eachLabelGroupKeepsToItsLimit() throws Exception {
        LikedGuideActivity guide = likedGuide();
        pick(guide, "帮别人开车");
        pick(guide, "车队长");
        assertEquals("single choice", List.of("cdz"), checked(guide, 0));

        for (String label : new String[] {"好装卸 排队快", "结算快 最好现金", "回程顺路的货源", "赚得多最重要"}) {
            pick(guide, label);
        }
        assertEquals("最多可选择3个", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertEquals(List.of("hzx", "jsk", "hcsl"), checked(guide, 1));
        pick(guide, "结算快 最好现金");
        assertEquals(List.of("hzx", "hcsl"), checked(guide, 1));
    }

    @Test
    public void skippingMarksThePreferencesDoneWithoutLabels() throws Exception {
        LikedGuideActivity guide = likedGuide();
        guide.findViewById(R.id.skip_btn).performClick();

        Intent next = nextScreen(guide);
        assertEquals(PermissionGuide1Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, AccountRoutes.CONFIGS.get(KEY).get("completePreference"));
        assertFalse(AccountRoutes.LABELS.containsKey(KEY));
    }

    @Test
    public void thePermissionGuideOpensTheSettingsThenTheMainScreen() throws Exception {
        Intent intent = new Intent(CmtApplication.getInstance(), PermissionGuide1Activity.class);
        intent.putExtra(LikedGuideActivity.EXTRA_JEB_CONFIG, config());
        PermissionGuide1Activity guide = Robolectric.buildActivity(PermissionGuide1Activity.class, intent).setup().get();
        assertEquals(3, ((ViewGroup) guide.findViewById(R.id.guide_image_layout)).getChildCount());
        assertFalse(guide.findViewById(R.id.next_btn).isShown());

        guide.findViewById(R.id.submit_btn).performClick();
        assertTrue(guide.findViewById(R.id.next_btn).isShown());
        assertTrue(PrefUtils.isPermissionGuideFinished());
        assertTrue(shadowOf(CmtApplication.getInstance()).getNextStartedActivity().getAction().startsWith("android.settings"));

        shadowOf(CmtApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.next_btn).performClick();
        Intent next = nextScreen(guide);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void theNextStartWithAStoredUserGoesStraightToTheMainScreen() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onWindowFocusChanged(true);
        clock.advanceTimeBy(1500, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
