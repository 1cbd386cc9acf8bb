/*
 * Bottom-anchored list dialog that lets the user pick one text item and reports the pick to either
 * a target fragment or the host activity. The factory methods store the title, the items and an
 * optional target fragment id in the arguments. onCreateDialog inflates the layout, binds it from
 * those arguments and sizes the window to full width at the bottom. onActivityCreated then
 * attaches an adapter that draws the rows and handles taps. A tap calls onItemSelect with the
 * dialog tag and the item text and then dismisses; the cancel button dismisses without a callback.
 */
package com.bratavik.android.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.resource.ColorResources;
import app.resource.IdResources;
import app.resource.LayoutResources;
import app.resource.StyleIds;
import app.util.ComponentCompat;
import app.log.LogUtils;

public class SingleSelectDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Callback to notify the host of the list selection made by user.
     */
    public interface OnItemSelectListener {

        /**
         * Handler method for dispatch item selection from dialog box.
         *
         * @param tag  The dialog tag
         * @param item The selected item.
         */
        public void onItemSelect(String tag, String item);

    }

    /**
     * Represent the item of the list. It has details to draw the list view.
     */
    public static class SelectItem implements Parcelable {
        private String text;
        private boolean warning;

        public SelectItem(String text) {

            this.text = text;
        }

        /**
         * Fields are read in the same order writeToParcel writes them: text first, then warning as
         * one byte, where any non-zero value means true.
         */
        private SelectItem(Parcel source) {

            text = source.readString();
            warning = source.readByte() != 0;
        }

        @Override
        public int describeContents() {

            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            dest.writeString(text);
            dest.writeByte((byte) (warning ? 1 : 0));
        }

        public static final Creator<SelectItem> CREATOR = new Creator<SelectItem>() {

            @Override
            public SelectItem createFromParcel(Parcel source) {

                return new SelectItem(source);
            }

            @Override
            public SelectItem[] newArray(int size) {

                return new SelectItem[size];
            }
        };

    }

    private SelectItem[] items;
    private TextView cancelButton;
    private ListView listView;

    /**
     * Throws when the arguments or the item array are missing, so the dialog must be created
     * through a factory method with non-null items. The check happens in onCreateDialog.
     */
    private void bindViews(View root) {

        TextView textView = root.findViewById(IdResources.dialog_title);
        Bundle arg = getArguments();
        if (arg == null) {
            throw new NullPointerException("Arguments is null, please check again!");
        }

        SelectItem[] items = (SelectItem[]) arg.getParcelableArray("argsS");
        if (items == null) {
            throw new NullPointerException("Showing Items is empty, please check again!");
        }

        String title = arg.getString("argsT");
        // An empty or missing title hides both the title and its divider.
        if (TextUtils.isEmpty(title)) {
        	textView.setVisibility(View.GONE);
            root.findViewById(IdResources.dialog_title_divider).setVisibility(View.GONE);
        } else {
            textView.setText(title);
        }

        cancelButton = root.findViewById(IdResources.dialog_cancel);
        cancelButton.setOnClickListener(this);
        listView = root.findViewById(IdResources.dialog_list);

        // ItemAdapter reads this field for the row count and for each row.
        this.items = items;

    }

    /**
     * Integer.MIN_VALUE marks "no target", so selections go to the host activity.
     */
    public static SingleSelectDialog newInstance(String title, SelectItem[] items) {

        return newInstanceForTarget(title, items, Integer.MIN_VALUE);
    }

    /**
     * targetId is a fragment id that is looked up with findFragmentById in the dialog's fragment
     * manager when an item is tapped.
     */
    public static SingleSelectDialog newInstanceForTarget(String title, SelectItem[] items, int targetId) {

        SingleSelectDialog singleSelectDialog = new SingleSelectDialog();
        Bundle args = ComponentCompat.ensureArguments(singleSelectDialog);
        args.putString("argsT", title);
        args.putParcelableArray("argsS", items);
        args.putInt("argsI", targetId);
        return singleSelectDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // init the list view with the adapter
        ItemAdapter itemAdapter = new ItemAdapter();
        // One adapter instance both draws the rows and receives the taps, so both share its
        // targetId.
        listView.setAdapter(itemAdapter);
        listView.setOnItemClickListener(itemAdapter);
        // A position stored under argsP scrolls the list to that row; -1, the default, leaves the
        // list where it starts.
        int selectedPos = getArguments().getInt("argsP", -1);
        if (-1 != selectedPos) {
            listView.setSelection(selectedPos);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button is registered with this listener, in bindViews.
        if (cancelButton == v) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View root = getActivity().getLayoutInflater()
                .inflate(LayoutResources.single_select_dialog_layout, null);
        bindViews(root);
        // Create the dialog
        Dialog dialog = new Dialog(getActivity(), StyleIds.BaseDialog);
        // The window is needed to anchor the dialog at the bottom, so creation fails at once
        // without it.
        Window w = dialog.getWindow();
        if (w == null) {
            throw new IllegalStateException("window is null for SingleSelectDialog creation!");
        }
        // the window width is MATCH_PARENT
        WindowManager.LayoutParams lp = w.getAttributes();
        w.setGravity(Gravity.BOTTOM);
        // Clearing the decor padding, together with MATCH_PARENT width, lets the content reach
        // both screen edges.
        w.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        w.setAttributes(lp);
        w.setWindowAnimations(StyleIds.single_anim_dialog_style);
        dialog.addContentView(root, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return dialog;
    }

    private class ItemAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

        private final int targetId;

        public ItemAdapter() {

            super();
            // The target id is read once, when the adapter is created in onActivityCreated.
            this.targetId = ComponentCompat.ensureArguments(SingleSelectDialog.this).getInt("argsI", Integer.MIN_VALUE);
        }

        @Override
        public SelectItem getItem(int position) {

            return items[position];
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public int getCount() {

            return items.length;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A recycled row is reused when one is given. The row layout's root must be a TextView
            // because of the cast below.
            View returnView = convertView;
            if (returnView == null) {
                returnView = getLayoutInflater().inflate(LayoutResources.single_select_dialog_item, parent, false);
            }
            TextView textView = (TextView) returnView;
            SelectItem item = getItem(position);
            textView.setText(item.text);
            Context context = getContext();
            if (context != null) {
                // Both branches set a color, so a recycled row never keeps the previous item's
                // color. Without a context, no color is set and the row keeps whatever it had.
                if (item.warning) {
                    textView.setTextColor(ContextCompat.getColor(context, ColorResources.color_style_j));
                    LogUtils.debug("SingleSelectDialog", "Update to warning color! " + ContextCompat.getColor(context, ColorResources.color_style_j));
                } else {
                    textView.setTextColor(ContextCompat.getColor(context, ColorResources.color_style_1));
                    LogUtils.debug("SingleSelectDialog", "Update to normal color! " + ContextCompat.getColor(context, ColorResources.color_style_1));
                }
            }
            LogUtils.debug("SingleSelectDialog", "ListItem[" + position + "] " + item.text + "; isWarning=" + item.warning + " ; View=" + returnView);
            return returnView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // 指定了目标Fragment时回调该Fragment，否则回调宿主Activity
            if (targetId != Integer.MIN_VALUE) {
                // Example: after newInstanceForTarget with a fragment's id, a tap on row 2 calls
                // that fragment's onItemSelect(tag, items[2].text). If the fragment with that id
                // does not implement the listener, nothing is reported.
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null) {
                    Fragment fragment = fragmentManager.findFragmentById(targetId);
                    if (fragment instanceof OnItemSelectListener) {
                        ((OnItemSelectListener) fragment).onItemSelect(getTag(), getItem(position).text);
                    }
                }
            } else {
                // With the MIN_VALUE marker, the activity gets the callback only if it implements
                // OnItemSelectListener.
                FragmentActivity activity = getActivity();
                if (activity instanceof OnItemSelectListener) {
                    ((OnItemSelectListener) activity).onItemSelect(getTag(), getItem(position).text);
                }
            }
            // The dialog is dismissed after every tap, whether or not a listener received it.
            dismissAllowingStateLoss();

        }
    }

}
