/*
 * A clickable text span that opens its link in the telecom SDK's web view page under the given
 * title, and draws the text in its own colour with no underline.
 */
package cmt.chinaway.com.lite.module.fastlogin.dynamic;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.com.chinatelecom.account.sdk.CtAuth;

public class AuthPrivacySpan extends ClickableSpan {

    private Context context;
    private String url;
    private String title;
    private int color;

    public AuthPrivacySpan(Context context, String url, String title, int color) {
        this.context = context;
        this.url = url;
        this.title = title;
        this.color = color;
    }

    @Override
    public void onClick(View view) {
        CtAuth.getInstance().openWebviewActivity(context, url, title);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // A colour of 0 leaves the paint's colour as it already is. Any other value is applied as
        // given.
        if (color != 0) {
            ds.setColor(color);
        }
        ds.setUnderlineText(false);
    }
}
