/*
 * Base activity that owns one ORMLite helper and one reusable loading dialog per instance. The
 * helper is acquired from OpenHelperManager on the first getHelper call or in onResume, whichever
 * comes first, and released once in onDestroy.
 */
package cmt.chinaway.com.lite.ui.activity;

import cmt.chinaway.com.lite.database.OrmDBHelper;
import cmt.chinaway.com.lite.ui.dialog.LoadingDialog;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * 此类初始化数据库，处理加载弹出框的公共事件
 */

public class AbstractBaseActivity extends RxAppCompatActivity {
    private LoadingDialog mLoadingDialog;
    protected OrmDBHelper mOrmDBHelper;

    /**
     * Does nothing once the activity is finishing or destroyed, which avoids touching a dialog
     * whose window may already be gone.
     */
    public void dismissLoading() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 获取数据库使用的连接
     */
    public OrmDBHelper getHelper() {
        // Lets callers reach the database before onResume has run, for example from onCreate.
        if (mOrmDBHelper == null) {
            initDBHelper();
        }
        return mOrmDBHelper;
    }

    /**
     * 初始化数据库
     */
    private void initDBHelper() {
        // The null check keeps repeated onResume calls from acquiring the helper again, so each
        // instance holds at most one acquisition to release.
        if (mOrmDBHelper == null) {
            mOrmDBHelper = OpenHelperManager.getHelper(this, OrmDBHelper.class);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initDBHelper();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes away so its window is not left attached
        // to a destroyed activity.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (mOrmDBHelper != null) {
            // The field is cleared after release so a later getHelper call acquires afresh instead
            // of returning a released helper.
            OpenHelperManager.releaseHelper();
            mOrmDBHelper = null;
        }
        super.onDestroy();
    }

    /**
     * Returns null when the activity is finishing, so callers must check the result. The single
     * dialog is reused across calls and cannot be dismissed by a back press or an outside touch;
     * only dismissLoading or onDestroy closes it.
     */
    public LoadingDialog showLoadingDialog() {
        if (isFinishing()) {
            return null;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.show();
        return mLoadingDialog;
    }
}
