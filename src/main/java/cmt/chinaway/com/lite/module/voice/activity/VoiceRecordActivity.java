/*
 * Shows the current user's broadcast records in a vertical list. onCreate sets the layout, binds
 * views, gives the RecyclerView a LinearLayoutManager and then calls loadData. loadData requests
 * the records for the user's phone asynchronously and, on success, installs a new
 * VoiceRecordAdapter over the returned list. A loading dialog covers the request and is dismissed
 * in both the error path and the success path.
 */
package cmt.chinaway.com.lite.module.voice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.database.UserInfo;
import cmt.chinaway.com.lite.module.voice.adapter.VoiceRecordAdapter;
import cmt.chinaway.com.lite.module.voice.entity.VoiceRecord;
import cmt.chinaway.com.lite.network.JdbResultCallback;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.ToastUtils;

import java.util.ArrayList;

public class VoiceRecordActivity extends BaseActivity {

    @BindView(R.id.list_view)
    RecyclerView mRecyclerView;

    /**
     * With no current user the method returns before showing the dialog, so the list stays empty
     * and no request is sent.
     */
    private void loadData() {
        UserInfo user = CurrentUserUtils.getCurrentUser();
        if (user == null) {
            return;
        }
        showLoadingDialog();
        // Sends the user's phone and a fixed 10000 as the request arguments. The result comes back
        // through the JdbResultCallback methods below.
        RequestUtils.createStatsServiceV2().getBroadcastRecords(user.getPhone(), 10000).enqueue(new JdbResultCallback<ArrayList<VoiceRecord>>() {
            @Override
            public void onError(String message) {
                // The dialog is dismissed before the toast so that an error does not leave the
                // screen blocked.
                dismissLoading();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccess(ArrayList<VoiceRecord> data) {
                dismissLoading();
                // Each success builds a fresh adapter over the returned list and replaces any
                // earlier one.
                VoiceRecordAdapter adapter = new VoiceRecordAdapter(VoiceRecordActivity.this, data);
                mRecyclerView.setAdapter(adapter);
            }
        });
    }


    /**
     * Starts this screen from the given context with a plain explicit intent that carries no
     * extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, VoiceRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_record);
        ButterKnife.bind(this);
        // The layout manager is set before loadData, so the list can lay out rows as soon as the
        // adapter arrives.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadData();
    }

    @Override
    protected String getCurrentTitleName() {
        return "播报记录";
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
