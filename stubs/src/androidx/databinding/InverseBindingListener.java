// Stand-in for androidx.databinding:databinding-common InverseBindingListener: told by a view
// that its value changed, so that a two-way binding writes the value back into the model.
package androidx.databinding;

public interface InverseBindingListener {
    void onChange();
}
