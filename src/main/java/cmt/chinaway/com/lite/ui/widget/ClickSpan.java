package cmt.chinaway.com.lite.ui.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cmt.chinaway.com.lite.jsapp.activity.NormalWebActivity;

/**
 * Link span for agreement text: drawn in the given colour without underline; a click opens the URL
 * in the app's web page under the given title.
 */
public class ClickSpan extends ClickableSpan {

    private Context context;
    private String url;
    private String title;
    private int color;

    public ClickSpan(Context context, String url, String title, int color) {
        this.context = context;
        this.url = url;
        this.title = title;
        this.color = color;
    }

    @Override
    public void onClick(View view) {
        NormalWebActivity.start(context, url, title, true);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (color != 0) {
            ds.setColor(color);
        }
        ds.setUnderlineText(false);
    }
}
