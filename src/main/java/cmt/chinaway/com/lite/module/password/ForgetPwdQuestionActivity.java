package cmt.chinaway.com.lite.module.password;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.module.ErrorMsgActivity;
import cmt.chinaway.com.lite.module.password.entity.AnswerQuestionEntity;
import cmt.chinaway.com.lite.module.password.entity.AnswerResponseData;
import cmt.chinaway.com.lite.module.password.entity.QuestionDataEntity;
import cmt.chinaway.com.lite.module.password.fragment.QuestionFragment;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.util.ActivityStack;
import cmt.chinaway.com.lite.util.JsonUtils;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.util.NetworkUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.ui.view.SimpleViewPagerIndicator;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 忘记密码通过密保方式重设密码
 */
public class ForgetPwdQuestionActivity extends BaseActivity {

    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.page_indicator)
    SimpleViewPagerIndicator mIndicator;
    @BindView(R.id.confirm)
    Button mConfirmBtn;
    @BindView(R.id.network_hint_view)
    View mNetWorkHintView;
    @BindView(R.id.network_hint_text)
    TextView mNetworkHintTv;

    /**
     * Backs the pager adapter; it stays empty until setQuestionData fills it, so the pager has no
     * pages before questions arrive.
     */
    private List<QuestionFragment> mFragments = new ArrayList<>();
    private String mPhone;

    /**
     * Fixed page instances: the listeners and checkAnswer read selections from these same objects.
     */
    QuestionFragment mFirstPage = new QuestionFragment();
    QuestionFragment mSecPage = new QuestionFragment();
    QuestionFragment mThirdPage = new QuestionFragment();

    /**
     * getItem hands back the stored instances instead of building new ones, so selection state
     * lives in the three page fields.
     */
    private FragmentStatePagerAdapter mPagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    };

    private static final boolean DEBUG = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_question);
        initData();
        // Registered under the key "register" in the app's activity stack.
        ActivityStack.getInstance().addActivity("register", this);
    }

    private void initData() {
        mPhone = getIntent().getStringExtra("phone");
        getQuestion();
    }

    private void getQuestion() {
        showLoadingDialog();
        RequestUtils.requestPasswordQuestion(mPhone,
                new Consumer<BaseResponseEntity<QuestionDataEntity>>() {
                    @Override
                    public void accept(BaseResponseEntity<QuestionDataEntity> entity) throws Exception {
                        dismissLoading();
                        // Success means subCode 0 with non-null data; any other response shows the
                        // hint view with its text left unchanged.
                        if (entity.getSubCode() == 0 && entity.getData() != null) {
                            setQuestionData(entity.getData());
                        } else {
                            mNetWorkHintView.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a request failure the hint text depends on connectivity: a general
                        // error hint if a network is available, a no-network hint otherwise.
                        dismissLoading();
                        showNetworkHint();
                        mNetWorkHintView.setVisibility(View.VISIBLE);
                        if (NetworkUtils.isNetworkAvailable(ForgetPwdQuestionActivity.this)) {
                            mNetworkHintTv.setText(R.string.network_error_hint_in_bg);
                        } else {
                            mNetworkHintTv.setText(R.string.no_net_hint_in_bg);
                        }
                    }
                });
    }

    @OnClick(R.id.confirm)
    void OnConfirm() {
        checkAnswer();
    }

    private void setQuestionData(QuestionDataEntity data) {
        // Clearing first means a repeat call still leaves exactly three pages instead of appending
        // more.
        mFragments.clear();
        mFragments.add(mFirstPage);
        mFragments.add(mSecPage);
        mFragments.add(mThirdPage);
        // Each page gets its own listener carrying page index 0, 1 or 2; the listeners only log
        // that index.
        mFirstPage.setQuestions(data.getFirstGroup(), new FirstPageListener(this, 0));
        mSecPage.setQuestions(data.getSecondGroup(), new SecondPageListener(this, 1));
        mThirdPage.setQuestions(data.getThirdGroup(), new ThirdPageListener(this, 2));
        // The adapter is attached only after the list holds the pages; then the indicator is bound
        // to the pager and redrawn.
        mPager.setAdapter(mPagerAdapter);
        mIndicator.setViewPager(mPager);
        mIndicator.refresh();
    }

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.forget_pwd);
    }

    @Override
    protected void titleLeftBtnOnClick() {
        finish();
    }

    @Override
    protected void titleRightBtnOnClick() {

    }

    /**
     * Sends whatever each page has selected right now. Confirm starts disabled in the layout only
     * if the layout says so; checkSelect enables it once every page has a selection.
     */
    private void checkAnswer() {
        showLoadingDialog();
        String answerOneId = mFirstPage.getSelectedQuestionId();
        String answerTwoId = mSecPage.getSelectedQuestionId();
        String answerThreeId = mThirdPage.getSelectedQuestionId();
        AnswerQuestionEntity answerQuestionEntity = new AnswerQuestionEntity();
        answerQuestionEntity.setPhone(mPhone);
        answerQuestionEntity.setAnswerOne(answerOneId);
        answerQuestionEntity.setAnswerTwo(answerTwoId);
        answerQuestionEntity.setAnswerThree(answerThreeId);
        try {
            RequestUtils.submitAnswer(JsonUtils.toJson(answerQuestionEntity),
                    new Consumer<BaseResponseEntity<AnswerResponseData>>() {
                        @Override
                        public void accept(BaseResponseEntity<AnswerResponseData> entity) throws Exception {
                            dismissLoading();
                            // Reuses the incoming intent, so the phone extra travels on to the
                            // next screen along with the ticket.
                            Intent intent = getIntent();
                            if (entity.getData() != null) {
                                if (entity.getData().getResult().equals("success")) {
                                    intent.setClass(ForgetPwdQuestionActivity.this, SetPwdActivity.class);
                                    intent.putExtra(SetPwdActivity.EXTRA_STR_TICKET, entity.getData().getTicket());
                                    startActivity(intent);
                                    finish();
                                } else {
                                    intent.setClass(ForgetPwdQuestionActivity.this, ErrorMsgActivity.class);
                                    startActivity(intent);
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            dismissLoading();
                            showNetworkHint();
                        }
                    }
            );
        } catch (IOException e) {
            // A JSON conversion failure is logged and no request is sent.
            Logger.errorWithThrowable(TAG, "got IOException when parse AnswerQuestionEntity", e);
        }
    }

    /**
     * A page with selected position -1 has no answer; for example, selections 2, -1 and 0 disable
     * confirm. Before questions load, mFragments is empty, so isAll stays true.
     */
    final void checkSelect() {
        boolean isAll = true;
        for (QuestionFragment item : mFragments) {
            if (item.getSelectedPosition() == -1) {
                isAll = false;
            }
        }

        mConfirmBtn.setEnabled(isAll);
    }


    /**
     * Adapts AdapterView item clicks by adding the page index given at construction: onItemClick's
     * position is the tapped row, while the field is the page.
     */
    abstract class PageItemListener implements AdapterView.OnItemClickListener {

        private int position;

        public PageItemListener(int position) {
            this.position = position;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            onPageItemClick(parent, view, position, id, this.position);
        }

        abstract void onPageItemClick(AdapterView<?> parent, View view, int position, long id, int page);

    }
}
