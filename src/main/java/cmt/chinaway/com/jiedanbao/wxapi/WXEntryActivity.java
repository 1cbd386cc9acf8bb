package cmt.chinaway.com.jiedanbao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.module.login.activity.LoginNewActivity;
import cmt.chinaway.com.lite.module.wechat.activity.BindAccountActivity;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.network.RxUtils;
import cmt.chinaway.com.lite.network.ServiceException;
import cmt.chinaway.com.lite.network.api.ContractAccountApi;
import cmt.chinaway.com.lite.util.ToastUtils;

/**
 * WeChat's answer to the login request (AppUtils.loginWithWechat): WeChat opens this screen of the
 * app's package with a SendAuth.Resp. Its code is exchanged for the account: a WeChat user bound to
 * a driver goes back to the login screen as logged in (onNewIntent "from_wx"), an unbound one binds
 * a phone first (BindAccountActivity with the union id).
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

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
        // A cancelled or refused login, or another kind of answer, just closes this screen.
        if (!(resp instanceof SendAuth.Resp) || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            finish();
            return;
        }
        ContractAccountApi api = RequestUtils.getPushRetrofit().create(ContractAccountApi.class);
        RxUtils.subscribeData(api.authByWeChatCode(((SendAuth.Resp) resp).code), data -> {
            if (data.hasNonNull("token")) {
                Intent intent = new Intent(this, LoginNewActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("from_wx", true);
                intent.putExtra("token", data.get("token").asText());
                intent.putExtra("user_id", data.path("uid").asText());
                intent.putExtra("phone", data.path("phone").asText());
                startActivity(intent);
            } else {
                BindAccountActivity.start(this, data.path("unionid").asText());
            }
            finish();
        }, e -> {
            ToastUtils.showToast(e instanceof ServiceException ? ((ServiceException) e).getErrorMsg() : "微信登录失败，请检查网络连接");
            finish();
        });
    }
}
