package cmt.chinaway.com.lite.module.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.jsapp.JsApp;
import cmt.chinaway.com.lite.module.CommonWebActivity;
import cmt.chinaway.com.lite.module.task.adapter.TaskListAdapter;
import stubs.backend.TaskRoutes;

/** The task list's list mode (six tasks or more) and its empty view. */
@RunWith(RobolectricTestRunner.class)
public class TaskListModesTest {
    private Map<String, Map<String, Object>> saved;

    @Before
    public void setUp() {
        AppTestSupport.signedIn();
        CmtApplication.locationClient = null;
        saved = TaskRoutes.saveTasks();
    }

    @After
    public void tearDown() {
        TaskRoutes.restoreTasks(saved);
    }

    private static TaskListActivity open() {
        TaskListActivity list = Robolectric.buildActivity(TaskListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskListActivity.class)).setup().get();
        AppTestSupport.waitFor(() -> list.findViewById(R.id.listView).getVisibility() == View.VISIBLE);
        return list;
    }

    @Test
    public void manyTasksShowAsAPagedListWithTheirCount() {
        TaskRoutes.setCurrentTasks(25);
        TaskListActivity list = open();
        assertEquals(View.GONE, list.findViewById(R.id.detailView).getVisibility());
        TaskListAdapter adapter = (TaskListAdapter) ((RecyclerView) list.findViewById(R.id.rvlist)).getAdapter();
        assertEquals(20, adapter.getData().size());
        String text = Screens.text(list);
        assertTrue(text, text.contains("共25个任务") && text.contains("北京-天津 第1车"));

        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore();
        AppTestSupport.waitFor(() -> adapter.getData().size() == 25);
        assertEquals("T2025", adapter.getData().get(24).getTaskcode());
    }

    @Test
    public void noCurrentTaskShowsTheEmptyViewWithTheGuide() {
        TaskRoutes.setCurrentTasks(0);
        TaskListActivity list = open();
        assertEquals(View.GONE, list.findViewById(R.id.task_count).getVisibility());
        assertTrue(Screens.text(list).contains("暂无任务"));
        Screens.find(list, "查看任务指引").performClick();
        Intent guide = shadowOf(list).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(JsApp.TASK_GUIDE_URL, guide.getStringExtra("url"));
    }
}
