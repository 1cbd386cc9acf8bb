// Stand-in for the AMap navigation SDK (com.amap.api.navi): the navigation screen's view, an empty frame
// here. It reports itself loaded to its listener once laid out; the lifecycle calls are accepted.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AMapNaviView extends FrameLayout {

    private AMapNaviViewListener mListener;

    public AMapNaviView(Context context) {
        super(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
        post(() -> {
            if (mListener != null) {
                mListener.onNaviViewLoaded();
            }
        });
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        mListener = listener;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
