// Stand-in for China Telecom one-tap login (cn.com.chinatelecom.account): the app's texts and click
// listener on the auth page. No auth page is shown here, so they aren't kept.
package cn.com.chinatelecom.account.sdk;

import cn.com.chinatelecom.account.sdk.inter.AuthViewClickListener;

import java.util.List;

public class AuthViewConfig {

    public static class Builder {

        public Builder setPrivacyTextView(int textViewId, CharSequence text) {
            return this;
        }

        public Builder setPrivacyWebviewActivity(int navLayoutId, int navTitleId) {
            return this;
        }

        public Builder setViewClickListener(List<Integer> viewIds, AuthViewClickListener listener) {
            return this;
        }

        public AuthViewConfig build() {
            return new AuthViewConfig();
        }
    }
}
