// Stand-in for androidx.databinding:databinding-runtime DataBinderMapper: maps a layout id to the
// binding class generated for it; collectDependencies names the mappers of the libraries whose
// layouts the app may also inflate.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
