// Stand-in for China Telecom one-tap login (cn.com.chinatelecom.account): the layouts and view ids of
// the auth page, its privacy dialog and its web page. No auth page is shown here, so they aren't kept.
package cn.com.chinatelecom.account.sdk;

public class AuthPageConfig {

    public static class Builder {

        public Builder setAuthActivityLayoutId(int layoutId) {
            return this;
        }

        public Builder setAuthActivityViewIds(int navGoBackId, int desensPhoneId, int brandViewId, int loginBtnId,
                                              int loadingId, int loginTextId, int otherLoginWayId,
                                              int privacyCheckboxId, int privacyTextId) {
            return this;
        }

        public Builder setPrivacyDialogLayoutId(int layoutId) {
            return this;
        }

        public Builder setPrivacyDialogViewIds(int privacyTextId, int cancelId, int confirmId) {
            return this;
        }

        public Builder setWebviewActivityLayoutId(int layoutId) {
            return this;
        }

        public Builder setWebviewActivityViewIds(int goBackId, int progressBarId, int webViewId) {
            return this;
        }

        public AuthPageConfig build() {
            return new AuthPageConfig();
        }
    }
}
