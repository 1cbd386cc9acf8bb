package cmt.chinaway.com.jiedanbao.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;

import cmt.chinaway.com.lite.module.pay.PaymentPair;
import cmt.chinaway.com.lite.module.pay.PaymentPlaceholder;

/**
 * WeChat's answer to the pay request (BasePluginFragment.callWechatPay): WeChat opens this screen of
 * the app's package with a PayResp, passed on to the waiting page as a PaymentPlaceholder (paid) or a
 * PaymentPair (code and message of any other answer). It takes the answer in as the login's entry does.
 */
public class WXPayEntryActivity extends WXEntryActivity {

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
