/*
 * Lets a driver cancel a waybill by choosing one of several fixed reasons, or typing a free-text
 * reason for "其他", and sending it to the server. onCreate reads the waybill id and invoice flag
 * from the intent that start builds, then creates one row per reason and preselects the first. Row
 * clicks move the selection held in mSelectItemView. doSubmit turns the selected row into the
 * reason text, and callSubmitAPI sends it. On success, callSubmitAPI posts WaybillCancelEvent and
 * shows a dialog whose confirm button closes the screen.
 */
package cmt.chinaway.com.lite.module.waybill.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.order.api.WaybillApi;
import cmt.chinaway.com.lite.module.waybill.entity.Waybill;
import cmt.chinaway.com.lite.module.waybill.event.WaybillCancelEvent;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.network.RxUtils;
import cmt.chinaway.com.lite.network.ServiceException;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.ui.fragment.TipsDialogFragment;
import cmt.chinaway.com.lite.util.ToastUtils;

import com.fasterxml.jackson.databind.JsonNode;

import org.greenrobot.eventbus.EventBus;

public class WaybillCancelActivity extends BaseActivity{
    private static String ARG_WAYBILL_ID = "waybill_id";    //运单ID
    private static String ARG_INVOICE_FLAG = "invoice_flag";    //是否开发票
    /**
     * Used only when the launching intent carries no invoice flag extra.
     */
    private static int DEFAULT_INVOICE_FLAG = 1;

    private int mInvoiceFlag;
    private String mWaybillId;
    /**
     * The selected reason row; all highlighting and the submit lookup go through it.
     */
    private View mSelectItemView;

    @BindView(R.id.reason_group)
    LinearLayout reasonGroup;

    /**
     * Array order sets row order, and the first entry is preselected. The label "其他" must match
     * the literal compared in selectItem and doSubmit, or its text box never appears.
     */
    private String [] reasons = {"误操作，接错单","价格不合适，不想去了","调度要求我取消","没时间，去不了了","其他"};

    private View createReasonItemView(final LinearLayout parent, String reasonText){
        // Inflating with attachToRoot set to false returns a detached row, which the caller then
        // adds. Every row shares one click listener.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.item_waybill_cancel_reason,parent,false);
        TextView reasonTV = root.findViewById(R.id.reason_text);
        reasonTV.setText(reasonText);
        root.setOnClickListener(mItemClickListener);
        return root;
    }

    private void initReasonGroup(){
        // Clearing first keeps a second call from duplicating the rows.
        reasonGroup.removeAllViews();
        for(String reason : reasons){
            View item = createReasonItemView(reasonGroup,reason);
            reasonGroup.addView(item);
        }
        // Preselecting the first row makes mSelectItemView non-null from creation onward.
        selectItem(reasonGroup.getChildAt(0));
    }

    /**
     * Restores the default colour and hides the check icon and text box on the previous row. Does
     * nothing when no row is selected.
     */
    private void unSelectItem(){
        if(mSelectItemView == null){
            return;
        }
        TextView reasonTxt = mSelectItemView.findViewById(R.id.reason_text);
        EditText otherArea = mSelectItemView.findViewById(R.id.other_area);
        View icon = mSelectItemView.findViewById(R.id.icon_choose);
        reasonTxt.setTextColor(0xFF36394E);
        icon.setVisibility(View.GONE);
        otherArea.setVisibility(View.GONE);
    }

    private void selectItem(View item){
        mSelectItemView = item;
        TextView reasonTxt = mSelectItemView.findViewById(R.id.reason_text);
        EditText otherArea = mSelectItemView.findViewById(R.id.other_area);
        View icon = mSelectItemView.findViewById(R.id.icon_choose);
        reasonTxt.setTextColor(getResources().getColor(R.color.color_accent));
        icon.setVisibility(View.VISIBLE);
        // 选中“其他”时显示自定义原因输入框
        if("其他".equals(reasonTxt.getText())){
            otherArea.setVisibility(View.VISIBLE);
        }else{
            otherArea.setVisibility(View.GONE);
        }
    }

    /**
     * unSelectItem must run before selectItem overwrites mSelectItemView, or the old row keeps its
     * highlight. Clicking the already selected row just clears and reapplies it.
     */
    View.OnClickListener mItemClickListener = (item)->{
        unSelectItem();
        selectItem(item);
    };

    private void showTipsDialog(){
        TipsDialogFragment fragment = TipsDialogFragment.newInstance("运单取消成功<br />请到作废运单列表查看","知道了");
        fragment.setConfirmListener(()->{
            finish();
        });
        fragment.show(getSupportFragmentManager(),"TipsDialogFragment");
    }

    @OnClick(R.id.submit_btn)
    public void doSubmit(){
        if( mSelectItemView == null ){
            ToastUtils.showToast("请选择取消原因");
            return;
        }
        TextView reasonTxt = mSelectItemView.findViewById(R.id.reason_text);
        EditText otherArea = mSelectItemView.findViewById(R.id.other_area);
        View icon = mSelectItemView.findViewById(R.id.icon_choose);
        String reason = reasonTxt.getText().toString();
        // For the other row, the trimmed typed text replaces the label; for example "  late  "
        // becomes "late", and blank input stops with a toast.
        if( "其他".equals(reason)){
            if( TextUtils.isEmpty(otherArea.getText().toString().trim())){
                ToastUtils.showToast("请输入取消原因");
                return ;
            }else{
                reason = otherArea.getText().toString().trim();
            }
        }
        callSubmitAPI(reason);
    }

    private void callSubmitAPI(String reason){
        WaybillApi waybillApi = RequestUtils.createMapService();
        showLoadingDialog();
        // The success path dismisses the loading dialog, then broadcasts the event, then shows the
        // tip. Errors show the server message for a ServiceException and a network hint for
        // anything else.
        RxUtils.subscribeData(waybillApi.cancelWaybillByDriver(mWaybillId,reason,mInvoiceFlag),(JsonNode node)->{
            dismissLoading();
            EventBus.getDefault().post( new WaybillCancelEvent());
            showTipsDialog();
        },(Throwable t)->{
            dismissLoading();
            if( t instanceof ServiceException){
                ToastUtils.showToast(((ServiceException) t).getErrorMsg());
            }else{
                ToastUtils.showToast("取消运单失败，请检查网络连接");
            }
        });
    }

    @Override
    protected String getCurrentTitleName() {
        return "取消运单";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWaybillId = getIntent().getStringExtra(ARG_WAYBILL_ID);
        // The flag is sent unchanged with the cancel request.
        mInvoiceFlag = getIntent().getIntExtra(ARG_INVOICE_FLAG,DEFAULT_INVOICE_FLAG);
        setContentView(R.layout.activity_waybill_cancel);
        // Binding must come before initReasonGroup, because reasonGroup is injected here.
        ButterKnife.bind(this);
        initReasonGroup();
    }

    public static void start(Context context, Waybill waybill){
        Intent intent = new Intent(context,WaybillCancelActivity.class);
        // Sets both extras so that onCreate reads the waybill's own values instead of defaults.
        intent.putExtra(ARG_WAYBILL_ID,waybill.getWaybillId());
        intent.putExtra(ARG_INVOICE_FLAG,waybill.getInvoiceFlag());
        context.startActivity(intent);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
