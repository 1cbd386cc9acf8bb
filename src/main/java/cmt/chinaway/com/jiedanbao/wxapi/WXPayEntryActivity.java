package cmt.chinaway.com.jiedanbao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.module.pay.PaymentPair;
import cmt.chinaway.com.lite.module.pay.PaymentPlaceholder;

/**
 * WeChat's answer to the pay request (BasePluginFragment.callWechatPay): WeChat opens this screen of
 * the app's package with a PayResp, passed on to the waiting page as a PaymentPlaceholder (paid) or a
 * PaymentPair (code and message of any other answer).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CmtApplication.getInstance().getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        CmtApplication.getInstance().getWxApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof PayResp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new PaymentPlaceholder());
        } else {
            EventBus.getDefault().post(new PaymentPair(resp.errCode, resp.errStr));
        }
        finish();
    }
}
