package cmt.chinaway.com.lite.base;

import androidx.fragment.app.Fragment;

import app.functional.Consumer;
import app.util.ComponentCompat;

/**
 * Reads and changes the form data a BaseDataFragment keeps in its arguments under "extra.data".
 */
public final class PresenterBinder {

    private PresenterBinder() {
    }

    public static <T> BaseDataFragment<T> bind(BaseDataFragment<T> fragment, Consumer<T> container) {
        container.accept(retainState(fragment));
        return fragment;
    }

    @SuppressWarnings("unchecked")
    public static <T> T retainState(BaseDataFragment<T> fragment) {
        return (T) ComponentCompat.ensureArguments((Fragment) fragment).getParcelable("extra.data");
    }
}
