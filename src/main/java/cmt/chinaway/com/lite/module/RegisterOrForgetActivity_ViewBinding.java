/*
 * Binds RegisterOrForgetActivity to its layout. The constructor looks up the phone field and the
 * next button in the source view, stores them on the activity and sends clicks on the button to
 * onClickNext. unbind undoes all of this and can run only once.
 */
package cmt.chinaway.com.lite.module;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.ui.view.ClearableEditText;

public class RegisterOrForgetActivity_ViewBinding implements Unbinder
{
    private RegisterOrForgetActivity target;
    
    /**
     * Kept so that unbind can detach the click listener from the same view after the activity's
     * fields are cleared.
     */
    private View                     nextView;
    
    public RegisterOrForgetActivity_ViewBinding(final RegisterOrForgetActivity target, View source)
    {
        this.target = target;
        
        target.mPhoneET = Utils.findRequiredViewAsType(source,
                R.id.phone_et,
                "field 'mPhoneET'",
                ClearableEditText.class);
        // A single lookup serves both the field and the click binding. If the id is absent,
        // ButterKnife throws, and the quoted description appears in the message.
        View view = Utils.findRequiredView(source, R.id.next, "field 'mNextBtn' and method 'onClickNext'");
        target.mNextBtn = Utils.castView(view, R.id.next, "field 'mNextBtn'", Button.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClickNext();
            }
        });
    }
    
    @Override
    public void unbind()
    {
        RegisterOrForgetActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.mPhoneET = null;
        target.mNextBtn = null;
        
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
