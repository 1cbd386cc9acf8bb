/*
 * Declares the typed binding for the activity_driver_info2 layout. It holds the header, photo,
 * value-row, divider and footer views as final fields, plus the DriverInfoViewModel the layout
 * binds against. A subclass passes every view positionally to the protected constructor and
 * provides setViewModel; getViewModel returns whatever sits in the viewModel field. The static
 * inflate methods create the detached view tree and return it cast to this type.
 */
package cmt.chinaway.com.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cmt.chinaway.com.lite.module.verification.viewmodel.DriverInfoViewModel;
import cmt.chinaway.com.lite.ui.view.FormLabel;

public abstract class DriverInfoBinding extends ViewDataBinding {

    public final View divider;
    public final TextView tvName;
    public final TextView tvPhone;
    public final TextView tvPlate;
    public final ConstraintLayout layoutHeader;
    public final TextView tvLabel1;
    public final FormLabel labelPhone;
    public final TextView tvLabel2;
    public final FormLabel labelPlate;
    public final ImageView ivAvatar;
    public final ConstraintLayout layoutPhoto;
    public final FormLabel labelLicense;
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final View divider4;
    public final View divider5;
    public final View divider6;
    public final View divider7;
    public final View divider8;
    public final ImageView ivPhoto1;
    public final TextView tvValue1;
    public final FormLabel labelValue1;
    public final TextView tvValue2;
    public final FormLabel labelValue2;
    public final TextView tvValue3;
    public final FormLabel labelValue3;
    public final ImageView ivPhoto2;
    public final TextView tvValue4;
    public final ImageView ivPhoto3;
    public final FormLabel labelValue4;
    public final TextView tvValue5;
    public final FormLabel labelValue5;
    public final TextView tvValue6;
    public final FormLabel labelValue6;
    public final TextView tvValue7;
    public final FormLabel labelValue7;
    public final TextView tvValue8;
    public final ConstraintLayout layoutFooter;
    public final ImageView ivFooter;
    public final TextView tvFooter1;
    public final TextView tvFooter2;

    /**
     * Protected so a subclass can assign it. It stays null until assigned, and getViewModel
     * returns null until then.
     */
    protected DriverInfoViewModel viewModel;

    /**
     * Every argument is stored as given, with no null check. Many parameters share a type
     * (TextView, FormLabel, View, ImageView, ConstraintLayout), so a caller that passes them in
     * the wrong order still compiles but wires the wrong views. The argument order here must match
     * the order the subclass reads from its bindings array.
     */
    protected DriverInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, TextView tvName, TextView tvPhone, TextView tvPlate, ConstraintLayout layoutHeader, TextView tvLabel1, FormLabel labelPhone, TextView tvLabel2, FormLabel labelPlate, ImageView ivAvatar, ConstraintLayout layoutPhoto, FormLabel labelLicense, View divider1, View divider2, View divider3, View divider4, View divider5, View divider6, View divider7, View divider8, ImageView ivPhoto1, TextView tvValue1, FormLabel labelValue1, TextView tvValue2, FormLabel labelValue2, TextView tvValue3, FormLabel labelValue3, ImageView ivPhoto2, TextView tvValue4, ImageView ivPhoto3, FormLabel labelValue4, TextView tvValue5, FormLabel labelValue5, TextView tvValue6, FormLabel labelValue6, TextView tvValue7, FormLabel labelValue7, TextView tvValue8, ConstraintLayout layoutFooter, ImageView ivFooter, TextView tvFooter1, TextView tvFooter2) {
        // _localFieldCount sizes the base class's table of observed fields, one slot per
        // observable the subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
        this.tvPlate = tvPlate;
        this.layoutHeader = layoutHeader;
        this.tvLabel1 = tvLabel1;
        this.labelPhone = labelPhone;
        this.tvLabel2 = tvLabel2;
        this.labelPlate = labelPlate;
        this.ivAvatar = ivAvatar;
        this.layoutPhoto = layoutPhoto;
        this.labelLicense = labelLicense;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.divider6 = divider6;
        this.divider7 = divider7;
        this.divider8 = divider8;
        this.ivPhoto1 = ivPhoto1;
        this.tvValue1 = tvValue1;
        this.labelValue1 = labelValue1;
        this.tvValue2 = tvValue2;
        this.labelValue2 = labelValue2;
        this.tvValue3 = tvValue3;
        this.labelValue3 = labelValue3;
        this.ivPhoto2 = ivPhoto2;
        this.tvValue4 = tvValue4;
        this.ivPhoto3 = ivPhoto3;
        this.labelValue4 = labelValue4;
        this.tvValue5 = tvValue5;
        this.labelValue5 = labelValue5;
        this.tvValue6 = tvValue6;
        this.labelValue6 = labelValue6;
        this.tvValue7 = tvValue7;
        this.labelValue7 = labelValue7;
        this.tvValue8 = tvValue8;
        this.layoutFooter = layoutFooter;
        this.ivFooter = ivFooter;
        this.tvFooter1 = tvFooter1;
        this.tvFooter2 = tvFooter2;
    }

    public static DriverInfoBinding inflate(LayoutInflater inflater) {
        // Delegates with the default binding component, so the single-argument call matches
        // inflateInternal with that component.
        return inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DriverInfoBinding inflateInternal(LayoutInflater inflater, Object bindingComponent) {
        // Passes a null parent with attachToRoot false, so the returned root has no parent and the
        // caller must attach it. The cast succeeds only when this layout is mapped to a
        // DriverInfoBinding subclass.
        return (DriverInfoBinding) ViewDataBinding.inflateInternal(inflater, cmt.chinaway.com.jiedanbao.R.layout.activity_driver_info2, null, false, bindingComponent);
    }


    /**
     * Each implementation decides how the model reaches the views. getViewModel only reads the
     * viewModel field, so an implementation that does not assign that field leaves getViewModel
     * returning the previous value.
     */
    public abstract void setViewModel(DriverInfoViewModel viewModel);

    public DriverInfoViewModel getViewModel() { return viewModel; }
}
