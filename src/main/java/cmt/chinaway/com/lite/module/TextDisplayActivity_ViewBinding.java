/*
 * Links TextDisplayActivity to its layout. The constructor fills mTextView and makes a tap on the
 * container call onFrameClick. unbind clears both and can run only once.
 */
package cmt.chinaway.com.lite.module;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class TextDisplayActivity_ViewBinding implements Unbinder
{
    private TextDisplayActivity target;
    
    /**
     * The container has no activity field, so it is kept here only so that unbind can remove its
     * listener.
     */
    private View                frameView;
    
    public TextDisplayActivity_ViewBinding(final TextDisplayActivity target, View source)
    {
        this.target = target;
        
        View view;
        target.mTextView = Utils.findRequiredViewAsType(source,
                R.id.displayed_text,
                "field 'mTextView'",
                TextView.class);
        view = Utils.findRequiredView(source,
                R.id.display_text_container,
                "method 'onFrameClick'");
        frameView = view;
        // The listener is debounced, so a rapid second tap does not call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onFrameClick();
            }
        });
    }
    
    @Override
    public void unbind()
    {
        TextDisplayActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.mTextView = null;
        
        frameView.setOnClickListener(null);
        frameView = null;
    }
}
