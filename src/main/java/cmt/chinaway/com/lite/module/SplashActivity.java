/*
 * Decides where the app goes on launch. onCreate gathers push extras and notification flags. It
 * then either goes straight to main, when the intent says it came from a notification and
 * CmtApplication reports the task active, or it shows the splash layout; in both cases it starts a
 * CtAuth pre-login. The first window focus starts the policy check, after which a timer calls
 * judgeJump. onDestroy releases mTimerDisposable and mUnbinder.
 */
package cmt.chinaway.com.lite.module;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.database.OrmDBHelper;
import cmt.chinaway.com.lite.database.UserInfo;
import cmt.chinaway.com.lite.module.login.activity.LoginNewActivity;
import cmt.chinaway.com.lite.module.main.MainActivity;
import cmt.chinaway.com.lite.service.alipush.PushNotificationRouter;
import cmt.chinaway.com.lite.util.ActivityStack;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.util.PrefUtils;
import cmt.chinaway.com.lite.util.StatusBarUtil;
import cmt.chinaway.com.lite.ui.activity.AbstractBaseActivity;
import cmt.chinaway.com.lite.ui.dialog.PolicyDialog;

import cn.com.chinatelecom.account.api.CtSetting;
import cn.com.chinatelecom.account.sdk.CtAuth;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.popup.PopupNotifyClick;
import com.alibaba.sdk.android.push.popup.PopupNotifyClickListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Launch screen. It shows the policy dialog until accepted, then after a delay opens main or
 * login. It also forwards push extras and hands the notification flags on to main.
 */
public class SplashActivity extends AbstractBaseActivity
{
    private static final boolean DEBUG                    = true;
    
    private final String         TAG                      = SplashActivity.class.getSimpleName();
    
    public static final String   EXTRA_BOOL_IS_FROM_REGISTER     = "is_from_register";
    
    /**
     * Intent key under which a caller may pass the push extras as a serializable map.
     */
    private static String        EXTRA_PUSH_EXT_MAP       = "extra_push_ext";
    protected Unbinder           mUnbinder;
    
    private OrmDBHelper          mOrmDBHelper;
                                                                  
    private boolean isFromNotification = false;
    /**
     * getStringExtra replaces this default with null when the extra is absent. The value is passed
     * on to main unchanged.
     */
    private String isFromNotificationTaskCode = "";
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);


        // Extras passed by the caller take priority. Only when none are present is the intent
        // handed to PopupNotifyClick, whose listener fills mPushExtMap when it reports an opened
        // system notice.
        mPushExtMap = (Map)getIntent().getSerializableExtra(EXTRA_PUSH_EXT_MAP);
        if (mPushExtMap == null) {
            PopupNotifyClick popupNotifyClick = new PopupNotifyClick(new PopupNotifyClickListener() {
                @Override
                public void onSysNoticeOpened(String title, String summary, Map<String, String> extras) {
                    mPushExtMap = extras;
                }
            });
            popupNotifyClick.onCreate(this, getIntent());
        }

        isFromNotification = getIntent().getBooleanExtra("IS_FROM_NOTIFICATION", false);
        isFromNotificationTaskCode = getIntent().getStringExtra("IS_FROM_NOTIFICATION_TASKCODE");
        // On this shortcut no layout is set and nothing is bound, so mUnbinder stays null, which
        // onDestroy checks for.
        if(isFromNotification && CmtApplication.getInstance().isTaskActive()) {
            startMainActivity();
        } else {
            setContentView(R.layout.activity_splash);
            StatusBarUtil.setColor(this, getResources().getColor(R.color.C_0E161B));
            
            mUnbinder = ButterKnife.bind(this);
        }

        ActivityStack.getInstance().addActivity("login",this);
        dianxinPrelogin();
    }

    public void dianxinPrelogin() {
        //第一步、新建预登录设置对象CtSetting
        long startTime = System.currentTimeMillis();
        CtSetting ctsetting = new CtSetting(3000, 3000, 6000);
        //第二步、调用预登录接口
        CtAuth.getInstance().requestPreLogin(ctsetting, result -> {
            Log.i("Test","预登陆 end time = " + (System.currentTimeMillis()-startTime) +" result = " + result);
            //解析json结果，获取返回码
            JSONObject resultObj = JSON.parseObject(result);
            // locationEnabled follows the pre-login result: true only for code 0, false for any
            // other code.
            int resultCode = resultObj.getInteger("result");
            CmtApplication.getInstance().locationEnabled = resultCode == 0;
        });
    }
    
    @Override
    protected void onDestroy()
    {
        // Disposing the timer stops judgeJump from running after the activity is destroyed, for
        // example when it closes before the delay ends.
        if (mTimerDisposable != null)
        {
            mTimerDisposable.dispose();
            mTimerDisposable = null;
        }
        if (mUnbinder != null)
        {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }
    
    /**
     * Back is swallowed, so the screen closes only through the finish calls on the policy, jump
     * and shortcut paths.
     */
    @Override
    public void onBackPressed()
    {
    
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        Logger.debug(TAG, "onWindowFocusChanged.hasFocus->" + hasFocus);
        // The policy check runs the first time the window gains focus.
        if (hasFocus && !mPolicyChecked)
        {
            mPolicyChecked = true;
            checkPolicyShowed();
        }
    }
    
    private void checkPolicyShowed()
    {
        // The flag is stored only when the user agrees. Disagreeing finishes the activity without
        // storing it, so the next launch asks again.
        boolean hasShowed =
                PrefUtils.getBoolean(SplashActivity.this, PrefUtils.prefFileName, "POLICY_SHOWED", false);
        if (!hasShowed)
        {
            PolicyDialog dialog = new PolicyDialog();
            dialog.show(getSupportFragmentManager(), "");
            dialog.setOnDisagreeListener(view -> {
                    dialog.dismiss();
                    finish();
                }
            );
            dialog.setOnAgreeListener(view -> {
                    dialog.dismiss();
                    PrefUtils.putBoolean(SplashActivity.this, PrefUtils.prefFileName, "POLICY_SHOWED", true);
                    startBizActivity();
                }
            );
            
        } else
        {
            startBizActivity();
        }
        
    }
    
    /**
     * Used to post the delayed push routing. It is tied to the looper of the thread that
     * constructs the activity.
     */
    Handler mMainHandler = new Handler();
    
    /**
     * Keeps later focus changes, such as the one after the dialog closes, from starting the check
     * again.
     */
    private boolean mPolicyChecked = false;
    
    private Disposable mTimerDisposable;
    
    private void startBizActivity()
    {
        continueAfter();
    }
    
    @SuppressLint("CheckResult")
    private void continueAfter()
    {
        // A logged-in user waits 1500 ms and anyone else waits 3000 ms. With no stored user, for
        // example, login opens about three seconds after the policy check.
        long time = CurrentUserUtils.getCurrentUser() != null ? 1500 : 3000;
        // observeOn delivers the tick on the main thread, where judgeJump starts activities.
        mTimerDisposable = Observable.timer(time, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> judgeJump());
    }
    
    private void judgeJump()
    {
        // The user is read again instead of reusing the check that chose the delay, so a change
        // during the wait decides the target.
        mUserInfo = CurrentUserUtils.getCurrentUser();
        if (mUserInfo != null)
        {
            startMainActivity();
        }
        else
        {
            LoginNewActivity.Companion.start(this, 1);
            finish();
        }
    }
    
    private boolean isThisDestroy()
    {
        return isFinishing() || isDestroyed();
    }
    
    private Map<String, String>  mPushExtMap;
    private UserInfo             mUserInfo;

    private void startMainActivity()
    {
        // As MainActivity.start, with the notification flags handed on: MainActivity opens the
        // messages or the task from them. This activity finishes before routing, so the route is
        // posted 500 ms later with the application context.
        startActivity(new Intent(this, MainActivity.class).putExtra("IS_FROM_NOTIFICATION", isFromNotification)
                .putExtra("IS_FROM_NOTIFICATION_TASKCODE", isFromNotificationTaskCode));
        // Finishes whatever ActivityStack holds under register before this screen closes.
        ActivityStack.getInstance().finishActivities("register");
        finish();
        if (mPushExtMap != null && mPushExtMap.size() > 0) {
            mMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PushNotificationRouter.route(getApplicationContext(), mPushExtMap);
                }
            }, 500);
        }
    }
    /**
     * Starting an activity from a context that is not an Activity requires NEW_TASK, which is
     * added only for the notification case. No task code extra is set here, so
     * isFromNotificationTaskCode ends up null on this path.
     */
    public static void startActivity(Context context, boolean isFromNotification) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("IS_FROM_NOTIFICATION", isFromNotification);
        if(isFromNotification) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

}
