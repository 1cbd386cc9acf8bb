package cmt.chinaway.com.lite.module.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.module.main.MainActivity;
import cmt.chinaway.com.lite.module.task.TaskListActivity;
import stubs.backend.MeRoutes;

/** The service tab (not in the main pager; shown here in the main screen): its orgs and module grid. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTabTest {
    @Before
    public void setUp() {
        AppTestSupport.signedIn();
        MeRoutes.reset();
    }

    @Test
    public void theGridShowsTheOrgsModulesAndOpensTasks() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(CmtApplication.getInstance(), MainActivity.class).putExtra("extra.data", "my")).setup().get();
        ServiceFragment service = new ServiceFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, service).commitNow();
        AppTestSupport.waitFor(() -> Screens.text(main).contains("记账本") && Screens.text(main).contains("顺达物流"));
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        android.view.View item = Screens.find(main, "任务");
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (android.view.View) item.getParent();
        }
        item.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TaskListActivity.class.getName(), next.getComponent().getClassName());
    }
}
