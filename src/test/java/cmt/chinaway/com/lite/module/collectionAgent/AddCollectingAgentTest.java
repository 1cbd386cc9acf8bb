package cmt.chinaway.com.lite.module.collectionAgent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.module.collectionAgent.activity.AddCollectingAgentActivity;
import cmt.chinaway.com.lite.module.collectionAgent.activity.CollectionAgentActivity;
import cmt.chinaway.com.lite.module.collectionAgent.activity.CollectionProtocolActivity;
import stubs.backend.AgentRoutes;

/** Adding a collection agent: the form, its pre-fill by ID card, the protocol and its signing (also from the web page). */
@RunWith(RobolectricTestRunner.class)
public class AddCollectingAgentTest {
    @Before
    public void setUp() {
        new CollectionAgentTest().setUp();
    }

    /** The add form as the agent list's add button opens it. */
    private static AddCollectingAgentActivity form() {
        CollectionAgentActivity list = CollectionAgentTest.list(false, "李四");
        Screens.find(list, list.getString(R.string.activity_collecting_agent_add)).performClick();
        return Robolectric.buildActivity(AddCollectingAgentActivity.class,
                CollectionAgentTest.started(list, AddCollectingAgentActivity.class)).setup().get();
    }

    /** The form's field with this hint. */
    private static EditText field(Activity form, int hint) {
        return find(form.getWindow().getDecorView(), form.getString(hint));
    }

    private static EditText find(View view, String hint) {
        if (view instanceof EditText && hint.contentEquals(((EditText) view).getHint())) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = find(((android.view.ViewGroup) view).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types the ID card and leaves the field, as the driver moving on to the next one does. */
    private static void enterIdCard(AddCollectingAgentActivity form, String card) {
        EditText idCard = field(form, R.string.activity_add_collecting_agent_phone_num_edit_hint);
        idCard.requestFocus();
        idCard.setText(card);
        field(form, R.string.activity_add_collecting_agent_bank_card_no_edit_hint).requestFocus();
    }

    @Test
    public void aKnownPayeeFillsTheFormAndSigningTheProtocolAddsTheAgent() {
        AddCollectingAgentActivity form = form();
        enterIdCard(form, "330106199203031234");
        EditText name = field(form, R.string.activity_add_collecting_agent_bank_edit_hint);
        EditText phone = field(form, R.string.activity_add_collecting_agent_id_card_no_edit_hint);
        // The fields arrive one at a time; the phone's lock comes last.
        AppTestSupport.waitFor(() -> "赵六".contentEquals(name.getText()) && !phone.isEnabled());
        assertEquals("13600002222", phone.getText().toString());
        assertFalse("the payee's phone is fixed by the platform", phone.isEnabled());
        assertEquals("招商银行", field(form, R.string.activity_add_collecting_agent_bank_name_edit_hint).getText().toString());
        assertEquals("6225881234567892", field(form, R.string.activity_add_collecting_agent_bank_card_no_edit_hint).getText().toString());

        form.findViewById(R.id.add_collecting_agent_btn).performClick();
        AppTestSupport.waitFor(form::isFinishing);
        CollectionProtocolActivity protocol = Robolectric.buildActivity(CollectionProtocolActivity.class,
                CollectionAgentTest.started(form, CollectionProtocolActivity.class)).setup().get();
        String html = shadowOf((WebView) protocol.findViewById(R.id.contentWv)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("代收人：赵六，身份证号：330106199203031234"));

        protocol.findViewById(R.id.add_collecting_agent_btn).performClick();
        AppTestSupport.waitFor(protocol::isFinishing);
        assertEquals("签署成功", CollectionAgentTest.toast());
        assertEquals(3, AgentRoutes.AGENTS.size());
        assertEquals("赵六", AgentRoutes.AGENTS.get(2).path("payeeName").asText());
        assertEquals(1, AgentRoutes.AGENTS.get(2).path("status").asInt());
    }

    @Test
    public void aNewPayeeIsTypedInAndEachMissingOrRefusedFieldStopsTheForm() {
        AddCollectingAgentActivity form = form();
        enterIdCard(form, "110101199001011234");
        AppTestSupport.waitFor(() -> AppTestSupport.backend().calls.contains("router:ntocc-capacity.wechat.queryCollectPayee"));
        EditText phone = field(form, R.string.activity_add_collecting_agent_id_card_no_edit_hint);
        assertTrue("an unknown payee's phone is typed in", phone.isEnabled());
        field(form, R.string.activity_add_collecting_agent_bank_edit_hint).setText("孙七");
        phone.setText("13500003333");
        field(form, R.string.activity_add_collecting_agent_bank_name_edit_hint).setText("中国银行");
        form.findViewById(R.id.add_collecting_agent_btn).performClick();
        assertEquals("银行卡号不能为空", CollectionAgentTest.toast());

        field(form, R.string.activity_add_collecting_agent_bank_card_no_edit_hint).setText("62170");
        form.findViewById(R.id.add_collecting_agent_btn).performClick();
        AppTestSupport.waitFor(() -> "银行卡号格式不正确".equals(CollectionAgentTest.toast()));
        assertFalse(form.isFinishing());
        assertEquals(2, AgentRoutes.AGENTS.size());
    }

    @Test
    public void theWebPageAsksToSignAPendingAgentsProtocol() {
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        CollectionProtocolActivity.Companion.startFromH5(web, "320102199001011111", "王五");
        Intent open = CollectionAgentTest.started(web, CollectionProtocolActivity.class);
        CollectionProtocolActivity protocol = Robolectric.buildActivity(CollectionProtocolActivity.class, open).setup().get();
        WebView page = protocol.findViewById(R.id.contentWv);
        AppTestSupport.waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("代收人：王五"));

        protocol.findViewById(R.id.add_collecting_agent_btn).performClick();
        AppTestSupport.waitFor(protocol::isFinishing);
        assertEquals(1, AgentRoutes.AGENTS.get(1).path("status").asInt());
        assertEquals("HT-1002", AgentRoutes.AGENTS.get(1).path("contractNo").asText());
    }
}
