/*
 * Holds the login screen's input and status as LiveData and runs three requests: login by SMS
 * code, login by password, and sending an SMS code. Each login sets isLoggingIn and loading first,
 * then writes its result to verifyCodeResult or loginResult, or a Throwable to the inherited error
 * LiveData. Sending a code starts a Timer countdown driven by a caller-supplied Handler, and
 * stopCountdown halts it on failure. The read-only aliases further down return the same LiveData
 * objects under other names.
 */
package cmt.chinaway.com.lite.module.login.viewmodel

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import androidx.lifecycle.MutableLiveData
import cmt.chinaway.com.lite.base.vm.BaseViewModel
import cmt.chinaway.com.lite.entity.BaseResponseEntity
import cmt.chinaway.com.lite.entity.VerifyCodeLoginEntity
import cmt.chinaway.com.lite.module.login.entity.LoginResponseEntity
import cmt.chinaway.com.lite.network.RequestUtils
import cmt.chinaway.com.lite.network.RxUtils
import cmt.chinaway.com.lite.network.api.ContractAccountApi
import cmt.chinaway.com.lite.network.api.LoginApi
import cmt.chinaway.com.lite.util.CipherUtils
import cmt.chinaway.com.lite.util.CountdownTask
import cmt.chinaway.com.lite.util.ToastUtils
import com.fasterxml.jackson.databind.JsonNode
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.Timer

class LoginViewModel : BaseViewModel() {
    /**
     * Holds the Timer from the most recent sendVerifyCode call; only this class can replace it.
     */
    var timer: Timer? = null
        private set
    var isLoggingIn: Boolean = false
    val buttonState: MutableLiveData<Int> = MutableLiveData(1)
    val countdown: MutableLiveData<Int> = MutableLiveData(0)
    val phone: MutableLiveData<String?> = MutableLiveData()
    val password: MutableLiveData<String?> = MutableLiveData()
    val verifyCode: MutableLiveData<String?> = MutableLiveData()
    val loading2: MutableLiveData<Boolean?> = MutableLiveData()
    val isLoginEnabled: MutableLiveData<Boolean?> = MutableLiveData(false)
    val loginResult: MutableLiveData<LoginResponseEntity?> = MutableLiveData()
    val verifyCodeResult: MutableLiveData<VerifyCodeLoginEntity?> = MutableLiveData()
    val sendCodeText: MutableLiveData<String?> = MutableLiveData("获取验证码")
    val agreed: MutableLiveData<Boolean> = MutableLiveData(true)
    val loginType: MutableLiveData<Int> = MutableLiveData(0)
    val rememberChecked: MutableLiveData<Boolean> = MutableLiveData(false)
    val errorState: MutableLiveData<Int> = MutableLiveData(0)
    /**
     * These getters return the same instances, not copies, so writing through either name changes
     * one value; for example, agreeChecked is isLoginEnabled, not agreed.
     */
    val codeState get() = loginType
    val passwordText get() = password
    val codeText get() = verifyCode
    val codeButtonText get() = sendCodeText
    val agreeChecked get() = isLoginEnabled

    /**
     * Does nothing if no code was ever sent. cancel stops further ticks, and message 1 tells the
     * handler's owner to reset the countdown UI. The field is not cleared, so a second call
     * cancels again and sends the message again.
     */
    fun stopCountdown(handler: Handler) {
        if (timer != null) {
            timer!!.cancel()
            handler.sendEmptyMessage(1)
        }
    }

    fun loginByVerifyCode() {
        // The flag is set before the request starts and cleared in both the success and the error
        // callback.
        isLoggingIn = true
        loading.setValue(true)
        RxUtils.subscribeData<VerifyCodeLoginEntity>(
            RequestUtils.getPushRetrofit().create(LoginApi::class.java)
                .loginByPhoneCode(phone.getValue(), verifyCode.getValue()),
            Consumer { verifyCodeLoginEntity: VerifyCodeLoginEntity ->
                verifyCodeResult.setValue(verifyCodeLoginEntity)
                isLoggingIn = false
            },
            Consumer { throwable: Throwable? -> isLoggingIn = false; error.setValue(throwable) })
    }

    /**
     * The countdown starts before the request, so the button is locked at once. CountdownTask gets
     * a 60,000 ms span and is scheduled with 0 delay and a 1000 ms period, so it ticks immediately
     * and then once every second.
     */
    fun sendVerifyCode(handler: Handler) {
        timer = Timer()
        timer!!.schedule(CountdownTask(handler, 60 * 1000L), 0, 1000)
        agreed.setValue(false)
        RxUtils.subscribeRaw<BaseResponseEntity<JsonNode?>>(
            RequestUtils.getPushRetrofit()
                .create(ContractAccountApi::class.java)
                .sendVerificationCode(phone.getValue()),
            Consumer { resultEntity: BaseResponseEntity<JsonNode?> ->

                if (resultEntity.isSusscess) {
                    ToastUtils.showFormattedToast("验证码发送成功")
                } else {
                    ToastUtils.showFormattedToast(resultEntity.errorMsg)
                    stopCountdown(handler)
                }
            },
            Consumer { throwable: Throwable? ->
                error.setValue(throwable!!)
                stopCountdown(handler)
            })
    }

    /**
     * Suppresses the lint warning about the Disposable returned by subscribe being ignored.
     */
    @SuppressLint("CheckResult")
    fun loginByPassword() {
        isLoggingIn = true
        loading.setValue(true)
        // The phone number and the password are encrypted one by one before sending, and the
        // device brand is passed as the third argument.
        RequestUtils.createLoginApi().loginByPassword(CipherUtils.encrypt(phone.getValue()),
            CipherUtils.encrypt(password.getValue()), Build.BRAND)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { loginResponseEntity: LoginResponseEntity ->
                    if (loginResponseEntity.code == 0) {
                        loginResult.setValue(loginResponseEntity)
                    } else {
                        ToastUtils.showFormattedToast(loginResponseEntity.message)
                        loading.setValue(false)
                    }
                    isLoggingIn = false
                },
                Consumer { throwable: Throwable? ->
                    isLoggingIn = false
                    error.setValue(throwable)
                })
    }
}
