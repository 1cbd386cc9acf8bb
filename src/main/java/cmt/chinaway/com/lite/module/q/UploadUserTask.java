/*
 * Sends two requests for the current user through the stats service: first the chosen label keys,
 * then a settings record marking preferences complete. Each response goes through
 * ResultUnwrapper.unwrapJdbResult, and the steps run in order, so if the first unwrap throws, the
 * second request is never sent. With no current user it returns null and sends nothing.
 */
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
        if (currentUser == null)
            return null;

        JsonBodyBuilder labelBuilder = JsonBodyBuilder.create();
        labelBuilder.put("uid", currentUser.getUserId());
        labelBuilder.put("phone", currentUser.getPhone());
        // The label body identifies the user by uid and phone from the stored user record.
        labelBuilder.put("labelKeys", labelKeys);

        RequestBody labelBody = labelBuilder.build();
        ResultUnwrapper.unwrapJdbResult(RequestUtils.createStatsServiceV2().setDriverLabel(labelBody));


        JsonBodyBuilder settingBuilder = JsonBodyBuilder.create();
        settingBuilder.put("completePreference", Boolean.TRUE);
        // The settings body takes its phone from jdbConfig rather than from the current user
        // record, so the two bodies can carry different phones.
        settingBuilder.put("phone", jdbConfig.getPhone());
        settingBuilder.put("versionCode", 220714);
        settingBuilder.put("versionName", "1.1.1");


        RequestBody settingBody = settingBuilder.build();
        ResultUnwrapper.unwrapJdbResult(RequestUtils.createStatsServiceV2().setDriverSetting(settingBody));
        return null;
    }
}
