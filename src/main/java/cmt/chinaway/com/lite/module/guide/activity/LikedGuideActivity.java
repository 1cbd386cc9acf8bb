/*
 * A preference survey screen. On creation it fetches label groups from the stats service and
 * renders each group as a DictLayout in a vertical container. Submit collects the checked values
 * of every DictLayout and uploads them with the JdbConfig passed in the intent. Skip instead posts
 * a completePreference flag. Both paths end in doNext, which goes to the permission guide when
 * that guide is not yet marked finished, and to the main screen otherwise.
 */
package cmt.chinaway.com.lite.module.guide.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.network.JdbResultCallback;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.network.JsonBodyBuilder;
import cmt.chinaway.com.lite.network.task.ApiCallHelper;
import cmt.chinaway.com.lite.module.guide.entity.DictGroup;
import cmt.chinaway.com.lite.module.guide.ui.DictLayout;
import cmt.chinaway.com.lite.module.main.MainActivity;
import cmt.chinaway.com.lite.module.q.UploadUserTask;
import cmt.chinaway.com.lite.module.r.EventReporter;
import cmt.chinaway.com.lite.module.voice.entity.JdbConfig;
import cmt.chinaway.com.lite.util.PrefUtils;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;

import com.alibaba.fastjson.JSONObject;

import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;

public class LikedGuideActivity extends BaseActivity {

    /**
     * The same extra key is read by PermissionGuide1Activity, so the config passes between the two
     * guide screens.
     */
    public static String EXTRA_JEB_CONFIG = "jdb_config";

    @BindView(R.id.dict_group)
    LinearLayout mDictGroup;
    /**
     * This is null when the intent had no extra, and doNext then goes straight to the main screen.
     */
    private JdbConfig mJdbConfig;
    /**
     * A fixed JSON array of four label groups. Each has a key, a description, a maxSelect given as
     * a string, and a list of labels with labelKey, labelName and labelType.
     */
    public static final String JSON_STRING = "[{\"key\":\"identity\",\"description\":\"您的身份\",\"maxSelect\":\"1\",\"list\":[{\"labelKey\":\"bbrkc\",\"labelName\":\"帮别人开车\",\"labelType\":\"identity\"},{\"labelKey\":\"bbrkc\",\"labelName\":\"开自己的车\",\"labelType\":\"identity\"},{\"labelKey\":\"bbrkc\",\"labelName\":\"车队长\",\"labelType\":\"identity\"}]},{\"key\":\"liked_order\",\"description\":\"是否需要找活\",\"maxSelect\":\"1\",\"list\":[{\"labelKey\":\"bbrkc\",\"labelName\":\"自己不需要找活\",\"labelType\":\"identity\"},{\"labelKey\":\"bbrkc\",\"labelName\":\"游击队 到处找活\",\"labelType\":\"identity\"},{\"labelKey\":\"bbrkc\",\"labelName\":\"有固定线路 偶尔需要自己找活\",\"labelType\":\"identity\"}]},{\"key\":\"liked_goods\",\"description\":\"喜欢拉什么样的货源\",\"maxSelect\":\"3\",\"list\":[{\"labelKey\":\"bbrkc\",\"labelName\":\"好装卸 排队快\",\"labelType\":\"identity\"},{\"labelKey\":\"bbrkc\",\"labelName\":\"结算快 最好现金\",\"labelType\":\"identity\"},{\"labelKey\":\"bbrkc\",\"labelName\":\"回程顺路的货源\",\"labelType\":\"identity\"},{\"labelKey\":\"bbrkc\",\"labelName\":\"赚得多最重要\",\"labelType\":\"identity\"}]},{\"key\":\"liked_area\",\"description\":\"区域偏好\",\"maxSelect\":\"-1\",\"list\":[{\"labelKey\":\"bf_round\",\"labelName\":\"包府路周边\",\"labelType\":\"liked_area\"},{\"labelKey\":\"ds_out\",\"labelName\":\"东胜外环\",\"labelType\":\"liked_area\"},{\"labelKey\":\"bt_past\",\"labelName\":\"往包头方向\",\"labelType\":\"liked_area\"},{\"labelKey\":\"see_money\",\"labelName\":\"都可以 看价格\",\"labelType\":\"liked_area\"}]}]";

    public static void start(JdbConfig jdbConfig, Context context) {
        Intent intent = new Intent(context, LikedGuideActivity.class);
        intent.putExtra(EXTRA_JEB_CONFIG, jdbConfig);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liked_guide);
        mJdbConfig = getIntent().getParcelableExtra(EXTRA_JEB_CONFIG);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // inflated.
        ButterKnife.bind(this);

        loadData();
    }

    /**
     * Clears the container before adding, so a second load does not duplicate groups. A null list
     * leaves the container empty.
     */
    private void updateUI(List<DictGroup> dictGroupList) {
        mDictGroup.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (dictGroupList != null) {
            for (DictGroup dictGroup : dictGroupList) {
                mDictGroup.addView(createItemView(dictGroup, mDictGroup), params);
            }
        }
    }

    /**
     * Carries each group's description, selection limit, column count and items into one
     * DictLayout.
     */
    private View createItemView(DictGroup dictGroup, LinearLayout parent) {
        DictLayout layout = new DictLayout(getContext());
        layout.setLabelValue(dictGroup.getDescription());
        layout.setMaxSelect(dictGroup.getMaxSelect());
        layout.setNumColumns(dictGroup.getNumColumns());
        layout.setItemList(dictGroup.getList());
        return layout;
    }

    /**
     * On failure only a toast is shown and the container stays empty. A submit after that uploads
     * an empty list.
     */
    private void loadData() {
        RequestUtils.createStatsServiceV2().getDriverLabels().enqueue(new JdbResultCallback<ArrayList<DictGroup>>() {
            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
            @Override
            public void onSuccess(ArrayList<DictGroup> data) {
                updateUI(data);
            }
        });

    }

    /**
     * Flattens the checked values of the DictLayout children in order and skips any other child.
     * For example, groups with [a] and [b, c] checked give [a, b, c].
     */
    @OnClick(R.id.submit_btn)
    public void onSubmitBtnClicked() {
        if (mDictGroup == null) {
            return;
        }
        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; i < mDictGroup.getChildCount(); i++) {
            View view = mDictGroup.getChildAt(i);
            if (view instanceof DictLayout) {
                List<String> checkResult = ((DictLayout) view).getCheckedList();
                result.addAll(checkResult);
            }
        }

        showLoadingDialog();
        ApiCallHelper.execute(new UploadUserTask(result, mJdbConfig), new ApiCallHelper.ResultCallback<Void>() {
            @Override
            protected void onSuccess(Void data) {
                dismissLoading();
                doNext();
            }

            @Override
            protected void onError(int code, String msg) {
                dismissLoading();
                ToastUtils.showToast(msg);
            }
        });

        // This is tracked as soon as the upload is queued, whatever its outcome.
        EventReporter.track("favor_done", null, null);
    }

    @OnClick(R.id.skip_btn)
    public void onSkipBtnClicked() {
        markComplete();
        EventReporter.track("favor_skip", null, null);
    }

    /**
     * Sends completePreference true together with the user's phone and fixed version fields. It
     * reads the phone from mJdbConfig, so the config must be present. On success it continues to
     * doNext.
     */
    private void markComplete() {
        JsonBodyBuilder bodyBuilder = JsonBodyBuilder.create();
        bodyBuilder.put("completePreference", true);
        bodyBuilder.put("phone", mJdbConfig.getPhone());
        bodyBuilder.put("versionCode", 220714);
        bodyBuilder.put("versionName", "1.1.1");
        RequestBody body = bodyBuilder.build();
        showLoadingDialog();
        RequestUtils.createStatsServiceV2().setDriverSetting(body).enqueue(new JdbResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                dismissLoading();
                doNext();
            }

            @Override
            public void onError(String msg) {
                dismissLoading();
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen, then the main screen is opened in its place.
        super.onBackPressed();
        finish();
        MainActivity.start(this);
    }

    /**
     * Finishes first and then routes. PrefUtils.isPermissionGuideFinished decides whether the
     * permission guide is shown.
     */
    public void doNext() {
        finish();
        if(mJdbConfig == null) {
            MainActivity.start(this);
            return;
        }

        if(!PrefUtils.isPermissionGuideFinished()) {
            PermissionGuide1Activity.start(mJdbConfig, this);
        } else {
            MainActivity.start(this);
        }
    }

    @Override
    protected String getCurrentTitleName() {
        return "货源偏好设置";
    }
}
