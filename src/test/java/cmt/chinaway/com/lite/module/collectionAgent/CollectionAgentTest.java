package cmt.chinaway.com.lite.module.collectionAgent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.module.collectionAgent.activity.AddCollectingAgentActivity;
import cmt.chinaway.com.lite.module.collectionAgent.activity.CollectionAgentActivity;
import cmt.chinaway.com.lite.module.collectionAgent.activity.CollectionContractActivity;
import cmt.chinaway.com.lite.module.main.MainActivity;
import stubs.backend.AgentRoutes;
import stubs.backend.VerifyRoutes;

/** The driver's collection agents: the list from the Me tab and the web page, choosing, deleting, the contract. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp") // a tall screen: each agent takes most of a small one
public class CollectionAgentTest {
    @Before
    public void setUp() {
        AppTestSupport.signedIn();
        AgentRoutes.reset();
    }

    /** The next activity started from this one of the given class (others started on the way are skipped). */
    static Intent started(Activity from, Class<?> target) {
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(target.getName())) {
                return next;
            }
        }
        throw new AssertionError("not started: " + target.getSimpleName());
    }

    static String toast() {
        return ShadowToast.getLatestToast() == null ? null : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /** The agent list as an activity opens it (choose mode as the web page's payeeInfo?method=choose asks). */
    static CollectionAgentActivity list(boolean choose, String shown) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CollectionAgentActivity.Companion.launch(host, choose);
        CollectionAgentActivity list = Robolectric.buildActivity(CollectionAgentActivity.class,
                started(host, CollectionAgentActivity.class)).setup().get();
        AppTestSupport.waitFor(() -> Screens.text(list).contains(shown));
        return list;
    }

    /** The row view showing this payee. */
    static View row(CollectionAgentActivity list, String name) {
        RecyclerView rows = list.findViewById(R.id.collectionRv);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rowText(rows.getChildAt(i)).contains(name)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static String rowText(View row) {
        StringBuilder out = new StringBuilder();
        collect(row, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void theMeTabOpensTheListAndDeletingAnAgentAsksFirst() throws Exception {
        VerifyRoutes.reset();
        VerifyRoutes.verified();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.menu_me).performClick();
        // The entry answers once the Me tab has loaded the driver's verification and contract.
        Intent[] opened = new Intent[1];
        AppTestSupport.waitFor(() -> {
            main.findViewById(R.id.item_collection_agent).performClick();
            for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && CollectionAgentActivity.class.getName().equals(next.getComponent().getClassName())) {
                    opened[0] = next;
                }
            }
            return opened[0] != null;
        });
        Intent open = opened[0];
        assertEquals(3, open.getIntExtra(CollectionAgentActivity.EXTRA_INT_VERIFY_STATUS, 0));
        assertFalse(open.getBooleanExtra(CollectionAgentActivity.EXTRA_BOOLEAN_IS_SELECT_MODE, true));
        CollectionAgentActivity list = Robolectric.buildActivity(CollectionAgentActivity.class, open).setup().get();
        AppTestSupport.waitFor(() -> Screens.text(list).contains("王五"));
        Screens.show(list, "collection-agents");
        assertTrue(rowText(row(list, "李四")).contains("6222****7890"));
        assertFalse("the empty hint hides while there are agents", Screens.text(list).contains("暂无收款人"));

        row(list, "王五").findViewById(R.id.deleteBtn).performClick();
        assertTrue(Screens.text(list).contains("确定删除代收人？"));
        Screens.find(list, list.getString(R.string.iknow)).performClick();
        AppTestSupport.waitFor(() -> !Screens.text(list).contains("王五"));
        assertEquals(1, AgentRoutes.AGENTS.size());
        assertEquals("李四", AgentRoutes.AGENTS.get(0).path("payeeName").asText());
    }

    @Test
    public void chooseModeListsSignedAgentsOnlyAndTheChosenOneBecomesTheDefault() {
        AgentRoutes.AGENTS.add(AgentRoutes.AGENTS.remove(1).put("status", 1).put("contractNo", "HT-1002"));
        AgentRoutes.AGENTS.get(0).put("status", 0);
        CollectionAgentActivity list = list(true, "王五");
        assertFalse("unsigned agents can't be chosen", Screens.text(list).contains("李四"));

        ((View) row(list, "王五").findViewById(R.id.deleteBtn).getParent().getParent()).performClick(); // the row's tap area
        AppTestSupport.waitFor(list::isFinishing);
        assertEquals(1, AgentRoutes.AGENTS.get(1).path("defaultForDriver").asInt());
        assertEquals(0, AgentRoutes.AGENTS.get(0).path("defaultForDriver").asInt());
    }

    @Test
    public void emptyListsSayWhyAndAnIncompleteDriverMayNotAdd() {
        AgentRoutes.AGENTS.remove(0);
        CollectionAgentActivity choose = list(true, "暂无已认证的收款人");
        assertFalse(Screens.text(choose).contains("王五"));

        AgentRoutes.AGENTS.clear();
        CollectionAgentActivity manage = list(false, "暂无收款人，请添加");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CollectionAgentActivity.Companion.launchWithVerifyStatus(host, false, 1);
        CollectionAgentActivity incomplete = Robolectric.buildActivity(CollectionAgentActivity.class,
                started(host, CollectionAgentActivity.class)).setup().get();
        Screens.find(incomplete, incomplete.getString(R.string.activity_collecting_agent_add)).performClick();
        assertTrue(Screens.text(incomplete).contains("请先回个人中心完善信息"));
        assertTrue(shadowOf(incomplete).getNextStartedActivity() == null);

        Screens.find(manage, manage.getString(R.string.activity_collecting_agent_add)).performClick();
        assertNotNull(started(manage, AddCollectingAgentActivity.class));
    }

    @Test
    public void theContractShowsInItsPageWithTheInjectedStyle() {
        CollectionAgentActivity list = list(false, "李四");
        row(list, "李四").findViewById(R.id.showContractBtn).performClick();
        AppTestSupport.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        CollectionContractActivity contract = Robolectric.buildActivity(CollectionContractActivity.class,
                started(list, CollectionContractActivity.class)).setup().get();
        WebView page = contract.findViewById(R.id.contractWv);
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("协议编号：HT-1001") && html.contains("代收人：李四，身份证号：320102198805051234"));

        shadowOf(page).getWebViewClient().onPageFinished(page, "about:blank");
        String script = shadowOf(page).getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:") && script.contains("style.innerHTML = '.content {"));
    }
}
