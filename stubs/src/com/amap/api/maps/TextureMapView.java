// Stand-in for the AMap map SDK (com.amap.api.maps): the map's view drawn in a TextureView, here the
// same empty frame as MapView, holding the AMap that records what is drawn.
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends MapView {

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
