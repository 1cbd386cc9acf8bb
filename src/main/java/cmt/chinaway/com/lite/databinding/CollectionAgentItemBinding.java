/*
 * Declares the typed handle for one collection-agent list row: bankNameText, bankNoText, nameText
 * and phoneNoText, an icon, a selection check box, delete and action texts, plus four variables.
 * No inflate method is declared here, and CollectionAgentItemBindingImpl supplies the setters and
 * binding logic.
 */
package cmt.chinaway.com.lite.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cmt.chinaway.com.lite.binding.adapter.ItemBinder;
import cmt.chinaway.com.lite.module.collectionAgent.model.CollectionAgentEntity;

public abstract class CollectionAgentItemBinding extends ViewDataBinding {

    /**
     * The four variables are protected and are written only by subclass setters.
     * CollectionAgentItemBindingImpl reads editable and entity during binding, and actions and
     * position when the delete area is clicked.
     */
    protected Boolean editable;
    protected ItemBinder actions;
    protected CollectionAgentEntity entity;
    protected Integer position;
    // views
    public final TextView actionText;
    public final TextView bankNameText;
    public final TextView bankNoText;
    public final TextView deleteButton;
    public final ImageView iconImage;
    public final TextView nameText;
    public final TextView phoneNoLabel;
    public final TextView phoneNoText;
    public final CheckBox selectCheckBox;

    /**
     * Seven of the nine parameters are TextViews, so their order must match exactly what the
     * subclass casts from its binding slots; a swap would still compile.
     */
    protected CollectionAgentItemBinding(Object bindingComponent, View root, int localFieldCount
        , CheckBox selectCheckBox
        , TextView bankNameText
        , TextView bankNoText
        , TextView deleteButton
        , TextView nameText
        , TextView phoneNoLabel
        , TextView phoneNoText
        , TextView actionText
        , ImageView iconImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.selectCheckBox = selectCheckBox;
        this.bankNameText = bankNameText;
        this.bankNoText = bankNoText;
        this.deleteButton = deleteButton;
        this.nameText = nameText;
        this.phoneNoLabel = phoneNoLabel;
        this.phoneNoText = phoneNoText;
        this.actionText = actionText;
        this.iconImage = iconImage;
    }

}
