package cmt.chinaway.com.lite.module.guide.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.ui.fragment.BaseFragment;

/**
 * A static welcome page; its text and picture are all in the layout.
 */
public class WelcomeGuideFragment3 extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_welcome_guide3, container, false);
    }
}
