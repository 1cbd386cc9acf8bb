package cmt.chinaway.com.lite.module.q;

import cmt.chinaway.com.lite.database.UserInfo;
import cmt.chinaway.com.lite.network.JsonBodyBuilder;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.network.ResultUnwrapper;
import cmt.chinaway.com.lite.network.task.ApiTask;
import cmt.chinaway.com.lite.module.voice.entity.JdbConfig;
import cmt.chinaway.com.lite.util.CurrentUserUtils;

import okhttp3.RequestBody;

import java.util.ArrayList;

public class UploadUserTask implements ApiTask<Void> {

    private final ArrayList<String> labelKeys;
    private final JdbConfig jdbConfig;

    public UploadUserTask(ArrayList<String> labelKeys, JdbConfig jdbConfig) {
        this.labelKeys = labelKeys;
        this.jdbConfig = jdbConfig;
    }

    @Override
    public Void execute() throws Exception {
        UserInfo currentUser = CurrentUserUtils.getCurrentUser();
        // Without a signed-in user nothing is sent, and the task returns null, as it does on
        // success.
        if (currentUser == null)
            return null;

        JsonBodyBuilder b = JsonBodyBuilder.create();
        b.put("uid", currentUser.getUserId());
        b.put("phone", currentUser.getPhone());
        b.put("labelKeys", labelKeys);

        RequestBody body = b.build();
        // Labels are saved first. If this call throws, the config update below is never sent.
        ResultUnwrapper.unwrapJdbResult(RequestUtils.createStatsServiceV2().setDriverLabel(body));


        JsonBodyBuilder b2 = JsonBodyBuilder.create();
        // Marks the preference step as completed. The phone here comes from jdbConfig, not from
        // the current user used above.
        b2.put("completePreference", Boolean.TRUE);
        b2.put("phone", jdbConfig.getPhone());
        b2.put("versionCode", 220714);
        b2.put("versionName", "1.1.1");


        RequestBody body2 = b2.build();
        ResultUnwrapper.unwrapJdbResult(RequestUtils.createStatsServiceV2().setDriverSetting(body2));
        return null;
    }
}
