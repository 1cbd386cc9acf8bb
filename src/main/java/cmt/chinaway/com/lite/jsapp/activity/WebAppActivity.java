/*
 * Hosts a BaseH5Fragment in fragment_container, handing it the launch extras as arguments, and
 * implements TitleChangeListner so the title and bar buttons can be set from outside. The left
 * callback stored by setLeftBarItem redirects the back key to JavaScript, while the right button
 * opens a share dialog whose pick calls the JavaScript callback given to setRightBarItem.
 * onNewIntent reuses the same fragment for a new URL.
 */
package cmt.chinaway.com.lite.jsapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.jsapp.fragment.BaseH5Fragment;
import cmt.chinaway.com.lite.module.main.MainActivity;
import cmt.chinaway.com.lite.module.order.ShareSelectDialog;
import cmt.chinaway.com.lite.util.BitmapUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;

public class WebAppActivity extends BaseActivity implements TitleChangeListner {
    public static final String ARG_TITLE = "title";
    private BaseH5Fragment mH5Fragment;
    private String mLeftJSCallback;
    private String mTitle;

    public static void start(final Context context, final String url, final String title) {
        final Intent intent = new Intent(context, WebAppActivity.class);
        intent.putExtra("url", url);
        intent.putExtra(ARG_TITLE, title);
        context.startActivity(intent);
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from a
     * non-Activity context.
     */
    public static void startNewTask(final Context context, String url, String title) {
        final Intent intent = new Intent(context, WebAppActivity.class);
        intent.putExtra("url", url);
        intent.putExtra(ARG_TITLE, title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected String getCurrentTitleName() {
        return mTitle;
    }

    /**
     * After the base setup, the right image shows the message box icon.
     */
    @Override
    protected void intiActionBar(AppCompatActivity activity) {
        super.intiActionBar(activity);
        mTitleRightImg.setImageResource(R.mipmap.ic_box_message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Checked in order: a visible error page closes at once; a left JS callback replaces
     * navigation; otherwise web history is walked, and when none is left the activity closes,
     * first opening MainActivity if this is the task's root so MainActivity remains after it.
     */
    @Override
    public void onBackPressed() {
        if (mH5Fragment.isErrorPageVisible()) {
            finish();
        } else if (!TextUtils.isEmpty(mLeftJSCallback)) {
            mH5Fragment.callJS(mLeftJSCallback);
        } else if (!mH5Fragment.goBack()) {
            if (isTaskRoot()) {
                MainActivity.start(this);
            }
            finish();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mTitle = getIntent().getStringExtra(ARG_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_h5);
        // After recreation the fragment manager restores the fragment, so it is looked up rather
        // than added a second time.
        if (savedInstanceState != null) {
            mH5Fragment = (BaseH5Fragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        }
        if (mH5Fragment == null) {
            mH5Fragment = new BaseH5Fragment();
            mH5Fragment.setArguments(getIntent().getExtras());
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, mH5Fragment);
            // Allows the commit even after state is saved, at the cost of it being lost in that
            // case.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An empty or missing url leaves the current page in place.
        if (mH5Fragment != null) {
            final String url = intent.getStringExtra("url");
            if (!TextUtils.isEmpty(url)) {
                mH5Fragment.loadUrl(url);
            }
        }
    }

    @Override
    public void onTitleChange(String title,String rightMenuTitle,Boolean hideWhenNoMessage,String imgUrl) {
        updateActionBar(title,rightMenuTitle,hideWhenNoMessage,imgUrl);
    }

    @Override
    public void setLeftBarItem(Boolean leftBtnHidden, String leftBtnIcon, String jsCallBack) {
        // A null or true hidden flag, or an empty callback, clears the stored callback and
        // restores the default back icon; otherwise the callback is kept for onBackPressed and an
        // icon loads only when given.
        if (leftBtnHidden == null || leftBtnHidden || TextUtils.isEmpty(jsCallBack)) {
            mLeftJSCallback = null;
            getTitleLeftImageBtn().setImageResource(R.mipmap.ic_back_black);
        } else {
            mLeftJSCallback = jsCallBack;
            if (!TextUtils.isEmpty(leftBtnIcon)) {
                BitmapUtils.displayImage(getTitleLeftImageBtn(), leftBtnIcon);
            }
        }
    }

    @Override
    public void setRightBarItem(String rightBtnText, Boolean rightBtnHidden, String rightBtnTextColor, String jsCallBack) {
        // A null hidden flag counts as shown. Color.parseColor throws IllegalArgumentException on
        // an unparseable string such as red!, while #FF0000 works.
        if (Boolean.TRUE.equals(rightBtnHidden)) {
            mTitleRightBtn.setVisibility(View.GONE);
        } else {
            mTitleRightBtn.setText(rightBtnText);
            if (!TextUtils.isEmpty(rightBtnTextColor)) {
                mTitleRightBtn.setTextColor(Color.parseColor(rightBtnTextColor));
            }
            mTitleRightBtn.setVisibility(View.VISIBLE);
            mTitleRightBtn.setClickable(true);
            // The share type picked is not used: every pick calls the same jsCallBack, and only
            // while the fragment exists.
            ShareSelectDialog.ShareCallback shareCallback = shareType -> {
                if (null != mH5Fragment) {
                    mH5Fragment.callJS(jsCallBack);
                }
            };
            mTitleRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareSelectDialog.show(WebAppActivity.this, getSupportFragmentManager(), shareCallback);
                }
            });
        }
    }
}
