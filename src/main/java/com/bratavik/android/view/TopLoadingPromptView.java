/*
 * A prompt overlay shown at the top of a page. It inflates a layout that fills the frame and shows
 * prompt text on a background the caller can set. A refresh icon calls the registered callback,
 * but only while loadingState is 0.
 */
package com.bratavik.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resource.IdResources;
import app.resource.LayoutResources;

/**
 * 页面顶部loading状态提示浮层
 */
public class TopLoadingPromptView extends FrameLayout implements View.OnClickListener {

    private Context context;
    private RelativeLayout rootLayout;
    private RelativeLayout contentLayout;
    private TextView promptView;
    private ImageView refreshIcon;
    private int loadingState = -1;

    private RefreshCallback refreshCallback;

    public TopLoadingPromptView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with a null parent drops the root's XML layout params, so addView below
        // supplies MATCH_PARENT params instead.
        contentLayout = (RelativeLayout) LayoutInflater.from(context).inflate(LayoutResources.layout_top_loading_prompt, null);
        // The background setter targets this inner layout, not the outer frame.
        rootLayout = contentLayout.findViewById(IdResources.root_layout);
        promptView = contentLayout.findViewById(IdResources.prompt_text);
        refreshIcon = contentLayout.findViewById(IdResources.icon_refresh);
        refreshIcon.setOnClickListener(this);
        addView(contentLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A click refreshes only when the refresh icon was the source, the state is 0 and a
        // callback is registered; otherwise nothing happens.
        if (IdResources.icon_refresh == id && loadingState == 0 && refreshCallback != null) {
            refreshCallback.refresh();
        }
    }

    public void setBgResource(int resId) {
        rootLayout.setBackgroundResource(resId);
    }

    public void setPromptText(String text) {
        promptView.setText(text);
    }

    public void setRefreshCallback(RefreshCallback callback) {
        // Passing null unregisters the callback, and later clicks are then ignored.
        this.refreshCallback = callback;
    }

    public interface RefreshCallback {
        void refresh();
    }
}
