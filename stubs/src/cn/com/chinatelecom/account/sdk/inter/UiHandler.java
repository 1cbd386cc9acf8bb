// Stand-in for China Telecom one-tap login (cn.com.chinatelecom.account): the auth page's handle given
// to a click listener.
package cn.com.chinatelecom.account.sdk.inter;

import android.view.View;

public interface UiHandler {
    View findViewById(int id);

    void continueExecution();
}
