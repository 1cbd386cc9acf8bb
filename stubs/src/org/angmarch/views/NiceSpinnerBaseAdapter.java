// Stand-in for NiceSpinner (org.angmarch.views), the app's modified copy: the spinner's adapter base,
// which knows the selected index and the text of each entry.
package org.angmarch.views;

import android.widget.BaseAdapter;

public abstract class NiceSpinnerBaseAdapter<T> extends BaseAdapter {

    protected int selectedIndex;

    public abstract T getItemInDataset(int position);

    void setSelectedIndex(int index) {
        selectedIndex = index;
    }
}
