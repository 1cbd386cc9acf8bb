/*
 * Builds another welcome-guide page the same way: it inflates its layout, binds two text views and
 * sets each one to a sentence from SpannableUtil with part of it highlighted.
 */
package cmt.chinaway.com.lite.module.guide.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.q.SpannableUtil;
import cmt.chinaway.com.lite.ui.fragment.BaseFragment;

public class WelcomeGuideFragment4 extends BaseFragment {
    @BindView(R.id.desc_text1)
    TextView mDescText1;
    @BindView(R.id.desc_text2)
    TextView mDescText2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_welcome_guide4, container, false);
        ButterKnife.bind(this, view);

        // This page passes 1.0 instead of 1.5. The two lines read as one sentence split across
        // both views, and each highlighted piece must stay an exact copy of text inside its own
        // sentence.
        mDescText1.setText(SpannableUtil.createHighlightSpan(1.0f,
                "若您经常听不到货源播报，请前往我的-", "我的-", 0xFF532FE6));
        mDescText2.setText(SpannableUtil.createHighlightSpan(1.0f,
                "权限设置页面按说明进行手机设置", "权限设置", 0xFF532FE6));
        return view;
    }
}
