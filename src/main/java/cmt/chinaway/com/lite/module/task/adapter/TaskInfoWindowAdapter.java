/*
 * Builds the custom info window for AMap markers. getInfoWindow copies the marker's title and
 * snippet into fields, and buildInfoView reads those fields to fill the info_window layout. No
 * view is built when both are empty, and getInfoContents always returns null.
 */
package cmt.chinaway.com.lite.module.task.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.CmtApplication;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

public class TaskInfoWindowAdapter implements AMap.InfoWindowAdapter {

    private Context context;
    private String snippet;
    private String title;
    private TextView startPointView;
    private TextView addrView;

    /**
     * Uses the application's base context for inflating. Title and snippet start as empty strings.
     */
    public TaskInfoWindowAdapter() {
        this.context = CmtApplication.getInstance().getBaseContext();
        snippet = "";
        title = "";
    }

    private void bindMarker(Marker marker) {
        snippet = marker.getSnippet();
        title = marker.getTitle();
    }

    private View buildInfoView() {
        // When the marker has neither title nor snippet, null is returned and no custom window is
        // built.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(snippet)) {
            return null;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.info_window, null);
            startPointView = view.findViewById(R.id.startPoint);
            addrView = view.findViewById(R.id.addr);
            startPointView.setText(title);
            addrView.setText(snippet);
            return view;
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {
        bindMarker(marker);
        return buildInfoView();
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
