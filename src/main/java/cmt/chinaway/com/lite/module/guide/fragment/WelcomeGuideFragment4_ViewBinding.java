/*
 * Binds this page's two description text views by id and clears them on unbind. A missing or
 * wrongly typed view fails at construction, with the quoted field name in the message. A second
 * unbind throws, because the target is cleared before the fields.
 */
package cmt.chinaway.com.lite.module.guide.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class WelcomeGuideFragment4_ViewBinding implements Unbinder {
    private WelcomeGuideFragment4 target;


    public WelcomeGuideFragment4_ViewBinding(WelcomeGuideFragment4 target, View source) {
        this.target = target;

        target.mDescText1 = Utils.findRequiredViewAsType(source, R.id.desc_text1, "field 'mDescText1'", TextView.class);
        target.mDescText2 = Utils.findRequiredViewAsType(source, R.id.desc_text2, "field 'mDescText2'", TextView.class);
    }

    @Override
    public void unbind() {
        WelcomeGuideFragment4 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDescText1 = null;
        target.mDescText2 = null;
    }
}
