/*
 * A waybill search screen made of an edit box, a cloud of past keywords, and a WaybillListFragment
 * that shows results. Gaining focus or tapping the clear icon rebuilds the tags from PrefUtils.
 * The IME search action or a tag tap runs doSearch, which saves the keyword, drops focus, hides
 * the tags and passes the keyword to the fragment. onCreate binds the views and creates or reuses
 * the fragment before the first tag build.
 */
package cmt.chinaway.com.lite.module.waybill.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.waybill.fragment.WaybillListFragment;
import cmt.chinaway.com.lite.util.PrefUtils;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class WaybillSearchActivity extends BaseActivity {

    @BindView(R.id.tag_layout)
    TagFlowLayout mTagLayout;
    @BindView(R.id.history_layout)
    LinearLayout mHistoryLayout;
    @BindView(R.id.search_edit)
    EditText mSearchEditText;
    @BindView(R.id.search_clear_icon)
    ImageView mSearchClearIcon;

    private WaybillListFragment mWaybillListFragment;

    private LayoutInflater mLayoutInflater;

    /**
     * An empty box shows a toast and saves nothing. The keyword is saved before the search runs,
     * so it enters the history whatever the result. Clearing focus does not rebuild the tags,
     * because the focus listener only reacts to gaining focus.
     */
    private void doSearch() {
        String keyword = mSearchEditText.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast("搜索关键词不能为空");
            return;
        }

        // 保存查询到本地
        PrefUtils.saveWaybillSearchHistory(this, keyword);

        //1.取消搜索框焦点
        mSearchEditText.clearFocus();

        //2.隐藏历史搜索标签
        hideSearchTags();

        //3.调用搜索
        mWaybillListFragment.search(keyword);

    }

    private void hideSearchTags() {
        mHistoryLayout.setVisibility(View.GONE);
    }

    /**
     * Returns early when the views are not bound, for example after unbinding.
     */
    private void initSearchTags() {

        if (mHistoryLayout == null) {
            return;
        }

        final List<String> history = PrefUtils.getWaybillSearchHistory(this);

        // With no saved history, the whole history section is hidden rather than shown empty.
        if (history == null || history.size() == 0) {
            mHistoryLayout.setVisibility(View.GONE);
        } else {

            mHistoryLayout.setVisibility(View.VISIBLE);

            // Each tag is inflated with mLayoutInflater, set in onCreate, and displays one keyword
            // from history.
            TagAdapter<String> tagAdapter = new TagAdapter<String>(history) {
                @Override
                public View getView(FlowLayout parent, int position, String keyword) {
                    TextView view = (TextView) mLayoutInflater.inflate(R.layout.item_search_tag, mTagLayout, false);
                    view.setText(keyword);
                    return view;
                }
            };
            mTagLayout.setAdapter(tagAdapter);

            mTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The click uses the same history list that backs the adapter, so the position
                    // maps to the tag shown. The text is set before doSearch because doSearch
                    // reads the keyword from the edit box.
                    String keyword = history.get(position);
                    mSearchEditText.setText(keyword);

                    doSearch();

                    return true;
                }
            });
        }
    }

    /**
     * The search screen needs no extras; the list fragment is created in onCreate.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, WaybillSearchActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.title_waybill);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waybill_search);
        ButterKnife.bind(this);

        mLayoutInflater = LayoutInflater.from(this);

        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Other editor actions return false so the
                // default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                    return true;
                }

                return false;
            }
        });

        mSearchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Tags are rebuilt only on gaining focus, so each time the user returns to the box
                // the history reflects searches saved since.
                if (hasFocus) {
                    initSearchTags();
                }
            }
        });

        findViewById(R.id.search_clear_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history tags are shown again and the box is emptied, ready for a new
                // keyword.
                initSearchTags();
                mSearchEditText.setText("");
            }
        });

        // A fragment already in the container, for example after the activity is recreated, is
        // reused, so a second copy is not added.
        mWaybillListFragment = (WaybillListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (mWaybillListFragment == null) {
            mWaybillListFragment = WaybillListFragment.newSearchInstance();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, mWaybillListFragment);
            // commitAllowingStateLoss does not throw if the activity state has already been saved,
            // but the add may then be lost.
            fragmentTransaction.commitAllowingStateLoss();
        }

        // Tags are built once directly. requestFocus can trigger the focus listener, which builds
        // them again with the same history.
        initSearchTags();
        mSearchEditText.requestFocus();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
