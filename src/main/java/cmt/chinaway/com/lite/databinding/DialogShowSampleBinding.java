/*
 * Binds the views of the sample dialog layout to typed fields and holds a presenter of type
 * SampleViewModel. A caller calls inflate, which passes the default binding component to
 * inflateWithComponent. That method has the base class inflate R.layout.dialog_show_sample and
 * casts the result to this type. The five view fields are fixed in the constructor, and storing
 * the presenter is left to a subclass.
 */
package cmt.chinaway.com.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.verification.ui.dialog.presenter.SampleViewModel;
import cmt.chinaway.com.lite.ui.view.SimpleViewPagerIndicator;
import cmt.chinaway.com.lite.ui.view.WrapContentViewPager;

@SuppressWarnings("all")
public abstract class DialogShowSampleBinding extends ViewDataBinding {

    public final TextView titleText;

    public final Button confirmButton;

    public final SimpleViewPagerIndicator pageIndicator;

    public final TextView descriptionText;

    public final WrapContentViewPager viewPager;

    protected SampleViewModel presenter;

    /**
     * localFieldCount goes straight to ViewDataBinding. Each view is kept in a final field, so it
     * cannot be swapped for the life of this binding.
     */
    protected DialogShowSampleBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, Button confirmButton, SimpleViewPagerIndicator pageIndicator, TextView descriptionText, WrapContentViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.confirmButton = confirmButton;
        this.pageIndicator = pageIndicator;
        this.descriptionText = descriptionText;
        this.viewPager = viewPager;
    }

    public abstract void setPresenter(SampleViewModel presenter);

    /**
     * Returns null until something assigns the protected field.
     */
    public SampleViewModel getPresenter() { return presenter; }

    public static DialogShowSampleBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogShowSampleBinding inflateWithComponent(LayoutInflater inflater, Object bindingComponent) {
        // With a null parent and attachToParent false, the root comes back detached, so the caller
        // must place it in the dialog itself.
        return ((DialogShowSampleBinding) (inflateInternal(inflater, R.layout.dialog_show_sample, null, false, bindingComponent)));
    }

}
