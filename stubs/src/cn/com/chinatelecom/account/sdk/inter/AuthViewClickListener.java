// Stand-in for China Telecom one-tap login (cn.com.chinatelecom.account): a click on one of the app's
// views on the auth page.
package cn.com.chinatelecom.account.sdk.inter;

import android.view.View;

public interface AuthViewClickListener {
    void onClick(View view, UiHandler handler);
}
