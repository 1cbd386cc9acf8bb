/*
 * Adapts a View click into a callback that also receives the position fixed at construction, so
 * one callback can serve many list items and tell them apart.
 */
package cmt.chinaway.com.lite.clicklistener;

import android.view.View;

/**
 * 一个带有position的监听器
 */
public final class IndexedClickListener implements View.OnClickListener {

    final ClickCallback listener;
    final int position;

    public IndexedClickListener(ClickCallback listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        listener.onItemClick(position, view);
    }

    public interface ClickCallback {
        void onItemClick(int position, View view);
    }
}
