package cmt.chinaway.com.lite.generated.callback;

import android.view.View;

/**
 * Click listener of the bindings (what the data-binding compiler generates into
 * generated.callback; it does not run here): passes the click on to the binding together with the
 * id this listener was made with, so one binding method handles all its clicks.
 */
public final class OnItemClickListener implements View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnItemClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onItemClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void onItemClick(int sourceId, View callbackArg_0);
    }

    /** The name VerificationInfoBinding implements. */
    public interface ClickCallback extends Listener {
    }
}
