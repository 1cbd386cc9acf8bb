/*
 * Builds one welcome-guide page. It inflates the page layout, binds two text views, and fills each
 * view with a sentence from SpannableUtil in which one part is highlighted.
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

public class WelcomeGuideFragment2 extends BaseFragment {
    @BindView(R.id.desc_text1)
    TextView mDescText1;
    @BindView(R.id.desc_text2)
    TextView mDescText2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_welcome_guide2, container, false);
        ButterKnife.bind(this, view);

        // Each call passes the float 1.5, a full sentence, a piece of that sentence and one shared
        // colour. The second string is copied from the first, including its surrounding spaces, so
        // editing a sentence means editing its piece as well.
        mDescText1.setText(SpannableUtil.createHighlightSpan(1.5f,
                "花 1 毛钱购买排队超时险，", " 1 ", 0xFF532FE6));
        mDescText2.setText(SpannableUtil.createHighlightSpan(1.5f,
                "排队超时就补贴 30-50 元，稳赚不赔", " 30-50 ", 0xFF532FE6));
        return view;
    }
}
