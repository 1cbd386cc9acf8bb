/*
 * Runs the login screen: phone plus password or phone plus SMS code, WeChat login and, on some
 * pages, one-key login. Input is held in LoginViewModel, which the activity validates before
 * calling vm.loginByPassword or vm.loginByVerifyCode. Each success path ends in onLoginSuccess,
 * which stores the user in the ORM database and preferences, binds push and loads a config that
 * decides between the guide pages and MainActivity. The page type sets tab order and action bar
 * visibility. The ORM helper is taken in onCreate and released in onDestroy.
 */
package cmt.chinaway.com.lite.module.login.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.webkit.CookieManager
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import cmt.chinaway.com.jiedanbao.R
import cmt.chinaway.com.lite.CmtApplication
import cmt.chinaway.com.lite.config.EnvConfigLoader
import cmt.chinaway.com.lite.databinding.ActivityLoginNewBinding
import cmt.chinaway.com.lite.database.OrmDBHelper
import cmt.chinaway.com.lite.database.OrmDBUtil
import cmt.chinaway.com.lite.database.UserInfo
import cmt.chinaway.com.lite.entity.LoginLocalInfo
import cmt.chinaway.com.lite.jsapp.activity.NormalWebActivity
import cmt.chinaway.com.lite.module.RegisterOrForgetActivity
import cmt.chinaway.com.lite.module.changePhone.activity.ChangePhoneActivity
import cmt.chinaway.com.lite.module.fastlogin.dynamic.DynamicAuthHelper
import cmt.chinaway.com.lite.module.guide.activity.LikedGuideActivity
import cmt.chinaway.com.lite.module.guide.activity.PermissionGuide1Activity
import cmt.chinaway.com.lite.module.login.config.JdbConfigLoader
import cmt.chinaway.com.lite.module.login.viewmodel.LoginViewModel
import cmt.chinaway.com.lite.module.main.MainActivity
import cmt.chinaway.com.lite.module.r.LoginTracker
import cmt.chinaway.com.lite.module.voice.entity.JdbConfig
import cmt.chinaway.com.lite.network.RequestUtils
import cmt.chinaway.com.lite.network.task.ApiCallHelper
import cmt.chinaway.com.lite.service.alipush.PushHelper
import cmt.chinaway.com.lite.ui.activity.BaseActivity2
import cmt.chinaway.com.lite.ui.dialog.SelectEnvDialog
import cmt.chinaway.com.lite.ui.view.ClearableAutoCompleteEditText
import cmt.chinaway.com.lite.util.AccountUtil
import cmt.chinaway.com.lite.util.ActivityStack
import cmt.chinaway.com.lite.util.AppUtils
import cmt.chinaway.com.lite.util.DialogHelper
import cmt.chinaway.com.lite.util.PrefUtils
import cmt.chinaway.com.lite.util.ToastUtils
import cmt.chinaway.com.lite.util.UrlUtils
import com.google.android.material.tabs.TabLayout
import com.j256.ormlite.android.apptools.OpenHelperManager
import java.sql.SQLException

class LoginNewActivity : BaseActivity2() {
    companion object {
        /**
         * Key for the page type extra; start and startInNewTask write the same literal "page_type"
         * and onNewIntent reads it, so all four spellings must match.
         */
        private const val EXTRA_INT_PAGE_TYPE = "page_type"
        private const val REQUEST_FORGET_PWD = 2

        /**
         * TYPE_NORMAL pages put the verify code tab first and hide the action bar; any other
         * value, such as TYPE_OTHER, puts the password tab first.
         */
        const val TYPE_NORMAL = 1
        const val TYPE_OTHER = 2

        fun start(context: Context, pageType: Int) {
            val intent = Intent(context, LoginNewActivity::class.java)
            intent.putExtra("page_type", pageType)
            context.startActivity(intent)
        }

        /**
         * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application or a
         * service, start this screen.
         */
        fun startInNewTask(context: Context, pageType: Int) {
            val intent = Intent(context, LoginNewActivity::class.java)
            intent.putExtra("page_type", pageType)

            //noinspection WrongConstant
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * The binding and vm are lateinit, so any read before onCreate assigns them throws.
     */
    lateinit var binding: ActivityLoginNewBinding
    override lateinit var vm: LoginViewModel
    /**
     * Taken from OpenHelperManager in onCreate and paired with releaseHelper in onDestroy;
     * onLoginSuccess passes it to the database helpers.
     */
    private var mHelper: OrmDBHelper? = null

    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object: Handler() {

        // Drives the verify code button text: what 0 shows the remaining seconds from arg1, and
        // what 1 ends the countdown. Messages that arrive after the activity is destroyed are
        // dropped.
        override fun handleMessage(msg: Message) {
            if (isDestroyed) {
                return
            }

            when (msg.what) {
                0 -> {
                    vm.sendCodeText.value = "${msg.arg1}秒后重新获取"
                }

                1 -> {
                    // Cancelling the timer and restoring the label makes the button usable again.
                    vm.timer!!.cancel()
                    vm.agreed.value = true
                    vm.sendCodeText.value = getString(R.string.get_verify_code)
                }
            }
        }
    }

    /**
     * The title is always the same; only the action bar visibility depends on the page type.
     */
    override fun getCurrentTitleName(): String? {
        val state = vm.buttonState.value
        if (state != null && state == TYPE_NORMAL) {
            supportActionBar?.hide()
        }
        return "登录接单宝"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // vm and buttonState are set before super.onCreate because getCurrentTitleName reads
        // vm.buttonState, and a read of the lateinit vm before this line would throw.
        vm = ViewModelProvider(this).get(LoginViewModel::class.java)
        vm.buttonState.value = intent.getIntExtra(EXTRA_INT_PAGE_TYPE, TYPE_NORMAL)
        super.onCreate(savedInstanceState)

        binding = ActivityLoginNewBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.setViewModel(vm)
        setContentView(binding.root)

        // Both tabs get the custom layout so initView and the listener below can find
        // android.R.id.text1 in them; tab 0 starts bold as the selected tab.
        binding.tabLayout.getTabAt(0)?.setCustomView(R.layout.login_tab_item)
        binding.tabLayout.getTabAt(1)?.setCustomView(R.layout.login_tab_item)
        binding.tabLayout.getTabAt(0)?.customView?.findViewById<TextView>(android.R.id.text1)?.setTextColor(
            binding.tabLayout.tabTextColors
        )
        binding.tabLayout.getTabAt(0)?.customView?.findViewById<TextView>(android.R.id.text1)
            ?.setTypeface(Typeface.DEFAULT_BOLD)

        initView()

        // Added after initView, so tab selects made during the first initView do not reach this
        // listener; initView sets loginType itself for that reason.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab?.customView == null) {
                    tab?.setCustomView(R.layout.login_tab_item)
                }
                val textView = tab?.customView!!.findViewById<TextView>(android.R.id.text1)!!
                textView.setTextColor(binding.tabLayout.tabTextColors)
                textView.setTypeface(Typeface.DEFAULT_BOLD)

                val state = vm.buttonState.value
                if (state != null && state == TYPE_NORMAL) {
                    // loginType 0 means verify code and 1 means password. On a normal page tab 0
                    // gives 0; on other pages the order is reversed, so tab 0 gives 1.
                    vm.loginType.value = if (tab!!.position == 0) 0 else 1
                } else {
                    vm.loginType.value = if (tab!!.position == 0) 1 else 0
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab?.customView == null) {
                    tab?.setCustomView(R.layout.login_tab_item)
                }
                val textView = tab?.customView!!.findViewById<TextView>(android.R.id.text1)!!
                textView.setTextColor(binding.tabLayout.tabTextColors)
                textView.setTypeface(Typeface.DEFAULT)
            }
        })

        binding.pwdShowCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.passwordInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                binding.passwordInput.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
        initInputHistory(binding)

        // Password login result: token, uid and mobile come from the response's user entity.
        vm.loginResult.observe(this) {
            val data = it!!.data!!
            val token = data.token
            val uid = data.userEntity!!.uid
            val mobile = data.userEntity!!.mobile
            onLoginSuccess(token, uid, mobile, false)
        }

        // Verify code login result; it already has token, id and phone at its top level.
        vm.verifyCodeResult.observe(this) {
            val token = it!!.token
            val uid = it.id
            val mobile = it.phone
            onLoginSuccess(token, uid, mobile, false)
        }

        mHelper = OpenHelperManager.getHelper(this, OrmDBHelper::class.java)
        // The build environment of this build is compared with the standard environment
        if ("app_test" == "app_standard") {
            binding.switchEnvButton.visibility = View.VISIBLE
        }

        // Pre-fills the phone with the last account saved by onLoginSuccess.
        vm.phone.value = PrefUtils.getAccount()
    }

    /**
     * Sets tab labels and the default loginType for the page type, then restores the last used
     * login type. It runs again from onNewIntent, when the tab listener is already attached.
     */
    private fun initView() {
        val state = vm.buttonState.value
        // Normal pages list the verify code tab first, other pages the password tab
        if (state != null && state == TYPE_NORMAL) {
            if (CmtApplication.getInstance().locationEnabled) DynamicAuthHelper.startOneKeyLogin(this)
            binding.tabLayout.getTabAt(0)?.customView?.findViewById<TextView>(android.R.id.text1)?.text = "验证码登录"
            binding.tabLayout.getTabAt(1)?.customView?.findViewById<TextView>(android.R.id.text1)?.text = "密码登录"
            vm.loginType.value = 0
        } else {
            binding.tabLayout.getTabAt(0)?.customView?.findViewById<TextView>(android.R.id.text1)?.text = "密码登录"
            binding.tabLayout.getTabAt(1)?.customView?.findViewById<TextView>(android.R.id.text1)?.text = "验证码登录"
            vm.loginType.value = 1
        }

        // -1 means no saved type. Example: on an other page with saved type 0 (verify code), tab 1
        // is selected, since that page lists the verify code tab second.
        val loginType = PrefUtils.getLoginType()
        if (loginType != -1) {
            if (state == null || state != TYPE_NORMAL) {
                if (loginType == 0) binding.tabLayout.getTabAt(1)?.select() else binding.tabLayout.getTabAt(0)?.select()
            } else {
                if (loginType == 0) binding.tabLayout.getTabAt(0)?.select() else binding.tabLayout.getTabAt(1)?.select()
            }
            // Set directly because select() on the already selected tab does not fire
            // onTabSelected, and during onCreate no listener is attached yet.
            vm.loginType.value = loginType
        }

        if (state != null && state == TYPE_NORMAL) supportActionBar?.hide() else supportActionBar?.show()
    }

    /**
     * Checks for an empty phone before the format check, so each case shows its own toast. Only a
     * valid phone starts the code request, which gets mHandler to update the countdown text.
     */
    fun onClickVerifyCode(v: View) {
        val phone = vm.phone.value
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToastResource(R.string.plz_input_phone)
        } else if (!AppUtils.isValidPhone(phone)) {
            ToastUtils.showFormattedToast(getString(R.string.phone_invalid_hint))
        } else {
            vm.sendVerifyCode(mHandler)
        }
    }

    /**
     * Does nothing when no history is stored or the list is empty. Choosing a suggestion fills the
     * phone, and the password and remember box only for entries saved with remember on.
     */
    private fun initInputHistory(binding: ActivityLoginNewBinding) {
        val histories = PrefUtils.getLoginLocalInfos() ?: return
        if (histories.isEmpty()) return
        binding.phoneInput.setAutoData(histories)
        binding.phoneInput.setOnItemClick(object : ClearableAutoCompleteEditText.OnSuggestionSelectedListener {
            override fun onSuggestionSelected(loginInfo: LoginLocalInfo) {
                binding.phoneInput.setText(loginInfo.phone)
                if (loginInfo.isRemember) {
                    vm.password.value = loginInfo.pwd
                    vm.rememberChecked.value = true
                }
            }
        })
    }

    fun loginClicked(v: View) {
        if (vm.agreeChecked.value != true) {
            // When the agreement box is not checked (false or unset), login goes on only if the
            // user confirms with the dialog's right button.
            DialogHelper.showUserAgreementDialog().setRightListener { di, which -> continueLogin() }
        } else {
            continueLogin()
        }
    }

    private fun continueLogin() {
        // TYPE_NORMAL equals 1, the loginType value for the password tab, so this branch means
        // password login.
        if (vm.loginType.value == TYPE_NORMAL) {
            normalLogin()
        } else {
            verifyCodeLogin()
        }
    }

    fun normalLogin() {
        // isLoggingIn stops a second request while one is in flight.
        if (vm.isLoggingIn) {
            return
        }

        val phone = vm.phone.value
        val pwd = vm.password.value
        // Checks run from the most general to the most specific. Example: an empty phone with
        // password "abc" fails the second check and asks for the phone, not the combined hint.
        if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(pwd)) {
            ToastUtils.showFormattedToast(getString(R.string.login_data_invalid_hint))
            return
        }

        if (TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd)) {
            ToastUtils.showFormattedToast(getString(R.string.plz_input_phone))
            return
        }

        if (!TextUtils.isEmpty(phone) && TextUtils.isEmpty(pwd)) {
            ToastUtils.showFormattedToast(getString(R.string.plz_input_pwd))
            return
        }

        if (!AppUtils.isValidPhone(phone)) {
            ToastUtils.showFormattedToast(getString(R.string.phone_invalid_hint))
            return
        }

        vm.loginByPassword()

        // The click is tracked only after all checks pass and the request has started.
        LoginTracker.trackLoginClick(phone)
    }

    private fun verifyCodeLogin() {
        if (vm.isLoggingIn) {
            return
        }

        val phone = vm.phone.value
        val code = vm.verifyCode.value
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showFormattedToast(getString(R.string.plz_input_phone))
            return
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showFormattedToast(getString(R.string.input_verify_code_hint))
            return
        }

        if (!AppUtils.isValidPhone(phone)) {
            ToastUtils.showFormattedToast(getString(R.string.phone_invalid_hint))
            return
        }

        vm.loginByVerifyCode()

        LoginTracker.trackLoginClick(phone)
    }

    /**
     * After an environment is chosen, the referer is cleared, Retrofit instances are rebuilt and
     * WebView cookies are removed, so no state from the old environment carries over. A null env
     * skips the switch but still clears all of this.
     */
    fun onSwitchBtnClicked(v: View?) {
        val dialog = SelectEnvDialog(this)
        dialog.setOnEnvSelectedListener(object : SelectEnvDialog.OnEnvSelectedListener{
            override fun onEnvSelected(env: SelectEnvDialog.Env?) {
                if (env != null) {
                    when (env) {
                        SelectEnvDialog.Env.TEST -> {
                            EnvConfigLoader.setEnvironment("app_test")
                        }
                        SelectEnvDialog.Env.DEMO -> {
                            EnvConfigLoader.setEnvironment("app_demo")
                        }
                        SelectEnvDialog.Env.PRODUCT -> {
                            EnvConfigLoader.setEnvironment("app_standard")
                        }
                        else -> {
                        }
                    }
                }
                PrefUtils.saveVegaReferer(null)
                RequestUtils.resetRetrofits()
                // From Lollipop, removeAllCookies runs asynchronously and flush persists the
                // removal; older versions only have the synchronous removeAllCookie.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    CookieManager.getInstance().removeAllCookies(null)
                    CookieManager.getInstance().flush()
                } else {
                    CookieManager.getInstance().removeAllCookie()
                }
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    fun onForgetPwdClicked(v: View) {
        startRegisterOrForgetActivity("password")
    }

    /**
     * The phone is passed on only when one has been typed. The result comes back to
     * onActivityResult under REQUEST_FORGET_PWD.
     */
    private fun startRegisterOrForgetActivity(type: String) {
        val intent = Intent(this, RegisterOrForgetActivity::class.java)
        intent.putExtra("activity_type", type)
        val phone = vm.phone.value
        if (!TextUtils.isEmpty(phone)) {
            intent.putExtra("phone", phone)
        }
        startActivityForResult(intent, REQUEST_FORGET_PWD)
    }

    fun onPrivacyClick(v: View) {
        NormalWebActivity.start(this, UrlUtils.getPrivacyUrl(), "隐私协议", true)
    }

    fun onCallServiceClicked(v: View) {
        NormalWebActivity.start(this, UrlUtils.getOnlineServiceUrl(null, null, null, null), getString(R.string.online_service), false)
    }

    fun onChangePhoneClick(v: View) {
        AccountUtil.startActivity(this, ChangePhoneActivity::class.java)
    }

    /**
     * Results other than RESULT_OK are ignored, so a cancelled reset keeps the current form.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }

        when (requestCode) {
            REQUEST_FORGET_PWD -> {
                val state = vm.buttonState.value
                // Selects the verify code tab for the page type and sets loginType 0 to match. The
                // phone is replaced by the returned extra, which may be null.
                if (state != null && state == TYPE_NORMAL) binding.tabLayout.getTabAt(0)?.select() else binding.tabLayout.getTabAt(1)?.select()
                vm.phone.value = data?.getStringExtra("phone")
                vm.loginType.value = 0
            }
        }
    }

    /**
     * A WeChat callback arrives here with from_wx, token, user_id and phone and logs in directly;
     * database errors from onLoginSuccess are only printed. Any other intent reapplies its page
     * type.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.getBooleanExtra("from_wx", false)) {
            val token = intent.getStringExtra("token")
            val userId = intent.getStringExtra("user_id")
            val phone = intent.getStringExtra("phone")
            try {
                onLoginSuccess(token, userId, phone, false)
            } catch (e: SQLException) {
                e.printStackTrace()
            }
        } else {
            vm.buttonState.value = intent.getIntExtra("page_type", TYPE_NORMAL)
            initView()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown that sends messages to mHandler, then releases the ORM helper taken
        // in onCreate.
        vm.stopCountdown(mHandler)
        OpenHelperManager.releaseHelper()
    }

    fun onWxLoginClicked(v: View) {
        if (vm.agreeChecked.value != true) {
            DialogHelper.showUserAgreementDialog().setRightListener { di, which -> continueWxLogin() }
        } else {
            continueWxLogin()
        }
    }

    private fun continueWxLogin() {
        AppUtils.loginWithWechat()
        LoginTracker.trackWxLoginClick()
    }

    /**
     * On other pages, going back first starts one-key login, then the screen closes as usual.
     */
    override fun onBackPressed() {
        val state = vm.buttonState.value
        if (state != null && state == TYPE_OTHER) {
            DynamicAuthHelper.startOneKeyLogin(this)
        }
        super.onBackPressed()
    }

    /**
     * Opens the main page and finishes activities registered under "register".
     */
    private fun startMainPage() {
        startActivity(Intent(this, MainActivity::class.java))
        ActivityStack.getInstance().finishActivities("register")
    }

    /**
     * Loads config for the user. A null config goes straight to the main page. Otherwise, an
     * incomplete preference leads to LikedGuideActivity, an unfinished permission guide to
     * PermissionGuide1Activity, and anything else to the main page. Loading is dismissed on both
     * success and error.
     */
    private fun callJdbAPI(userInfo: UserInfo) {
        ApiCallHelper.execute(JdbConfigLoader(userInfo), object : ApiCallHelper.ResultCallback<JdbConfig?>() {
            override fun onSuccess(config: JdbConfig?) {
                dismissLoading()
                if (config == null) {
                    startMainPage()
                } else {
                    config.phone = userInfo.phone
                    if (!config.isCompletePreference) {
                        LikedGuideActivity.start(config, this@LoginNewActivity)
                    } else if (!PrefUtils.isPermissionGuideFinished()) {
                        PermissionGuide1Activity.start(config, this@LoginNewActivity)
                    } else {
                        startMainPage()
                    }
                }
            }

            override fun onError(code: Int, message: String) {
                dismissLoading()
                ToastUtils.showFormattedToast(message)
            }
        })
    }

    /**
     * Shared end of every login path; each call shown passes requireVerify false. An existing row
     * for the phone is reused, so logging in again updates that user rather than adding a
     * duplicate.
     */
    @Throws(SQLException::class)
    private fun onLoginSuccess(token: String?, uid: String?, phone: String?, requireVerify: Boolean) {
        var userInfo = OrmDBUtil.getUser(mHelper, phone)
        if (userInfo == null) { userInfo = UserInfo() }

        userInfo.token = token
        userInfo.phone = phone
        userInfo.userId = uid
        // Marks this user as the current one before it is saved.
        userInfo.isCurrent = 1

        AccountUtil.saveLoginInfoFromActivity(this, mHelper, userInfo, requireVerify)
        if (!TextUtils.isEmpty(phone)) {
            PrefUtils.saveAccount(phone)
        }

        saveLoginInfo()
        // Saves the current tab's type, or 0 if unset, so the next initView reopens that tab.
        PrefUtils.saveLoginType(vm.loginType.value ?: 0)

        // Push binding and the config request come after the user is saved.
        PushHelper.bindCurrentUser(this)
        callJdbAPI(userInfo)
    }

    /**
     * Saves the history entry for the phone suggestions. Nothing is stored when the phone or
     * password is empty, which is often the case after a verify code login. An unset remember box
     * counts as false.
     */
    private fun saveLoginInfo() {
        val phone = vm.phone.value
        val pwd = vm.password.value
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
            return
        }
        val rememberPwd = vm.rememberChecked.value ?: false
        val login: LoginLocalInfo = LoginLocalInfo(phone!!, pwd!!, rememberPwd)
        PrefUtils.saveLoginLocalInfo(login)
    }
}
