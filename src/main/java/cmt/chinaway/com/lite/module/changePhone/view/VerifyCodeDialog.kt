/*
 * Shows a dialog that cannot be cancelled and sends a verification code to the given phone as soon
 * as it is created. The user types the code and confirms through a listener set from outside. Each
 * request starts a one-second Timer that runs a CountdownTask with the handler. The handler
 * rewrites the resend label while it counts and re-enables it when the count ends. A failed send
 * or a network error calls stopTimer, so the label can be tapped again at once. Detaching the
 * window also stops the timer, and show() widens the window after it appears.
 */
package cmt.chinaway.com.lite.module.changePhone.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import cmt.chinaway.com.jiedanbao.R
import cmt.chinaway.com.lite.databinding.PhoneChangeVerifyCodeBinding
import cmt.chinaway.com.lite.entity.BaseResponseEntity
import cmt.chinaway.com.lite.network.RequestUtils
import cmt.chinaway.com.lite.network.RxUtils
import cmt.chinaway.com.lite.network.api.ContractAccountApi
import cmt.chinaway.com.lite.util.AppUtils
import cmt.chinaway.com.lite.util.CountdownTask
import cmt.chinaway.com.lite.util.ToastUtils
import com.fasterxml.jackson.databind.JsonNode
import io.reactivex.functions.Consumer
import java.util.Timer

class VerifyCodeDialog(context: Context, private var phone: String, private var oldPhone: String) :
    Dialog(context, R.style.alert_dialog) {

    /**
     * Set only by requestVerifyCode and null until the first request, which onCreate makes.
     * stopTimer checks it for null before using it.
     */
    var countdownTimer: Timer? = null
        private set
    val binding = PhoneChangeVerifyCodeBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
    }

    /**
     * Message 0 carries the remaining count in arg1, and message 1 ends the countdown. Messages
     * that arrive after the dialog stops showing are dropped, so a stop sent while dismissing
     * leaves the label as it was.
     */
    @SuppressLint("HandlerLeak")
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (!isShowing) {
                return
            }
            when (msg.what) {
                0 -> binding.getVerifyCodeTv.text = msg.arg1.toString() + "秒后重新获取"
                1 -> {
                    countdownTimer!!.cancel()
                    binding.getVerifyCodeTv.isEnabled = true
                    binding.getVerifyCodeTv.text = context.getString(R.string.get_verify_code)
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The first code is sent when the dialog is created, so showing it always triggers a send.
        // The resend label later calls the same method.
        requestVerifyCode()

        binding.subTitleTv.text = "验证码已发送至$phone"

        binding.verifyCodeEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Confirm is enabled whenever the field holds text: typing "1" enables it, and
                // deleting back to "" disables it.
                binding.confirmBtn.isEnabled = !(s != null && s.isEmpty())
            }
        })

        binding.getVerifyCodeTv.setOnClickListener {
            // 重新获取验证码
            requestVerifyCode()
        }

        binding.hint2Tv.setOnClickListener {
            // 修改接收验证码的手机号
            dismiss()
        }

        // Back presses and outside taps cannot close the dialog, so the dismiss on hint2Tv is the
        // way out that this class offers.
        this.setCancelable(false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopTimer()
    }

    /**
     * 验证码重新获取倒计时结束
     */
    private fun stopTimer() {
        // 重新获取验证码倒计时
        if (countdownTimer != null) {
            countdownTimer!!.cancel()
            // Message 1 makes the handler cancel the timer again, re-enable the label and restore
            // its text.
            handler.sendEmptyMessage(1)
        }
    }

    fun requestVerifyCode() {
        countdownTimer = Timer()
        // Delay 0 and period 1000 ms run the task at once and then every second, with 60 * 1000L =
        // 60000 ms passed as the countdown length. The label is disabled so it cannot be tapped
        // while counting.
        countdownTimer!!.schedule(CountdownTask(handler, 60 * 1000L), 0, 1000)
        binding.getVerifyCodeTv.isEnabled = false
        // The request sends the new phone, the old phone and the type "mobile".
        val observable = RequestUtils.getPushRetrofit()
            .create<ContractAccountApi>(
                ContractAccountApi::class.java)
                .sendCommonVerificationCode(phone, oldPhone, "mobile")

        RxUtils.subscribeRaw(observable, object : Consumer<BaseResponseEntity<JsonNode>> {
            override fun accept(resultEntity: BaseResponseEntity<JsonNode>) {
                if (resultEntity.isSusscess) {
                    ToastUtils.showFormattedToast("验证码发送成功")
                } else {
                    ToastUtils.showFormattedToast(resultEntity.errorMsg)
                    // 发送验证码失败,结束倒计时,手机号改变可以继续尝试获取验证码
                    stopTimer()
                }
            }
        }, object : Consumer<Throwable> {
            override fun accept(error: Throwable?) {
                AppUtils.handleNetworkError(error)
                // 发送验证码失败,结束倒计时,手机号改变可以继续尝试获取验证码
                stopTimer()
            }
        })
    }



    fun getVerifyCode(): String {
        return binding.verifyCodeEt.text.toString()
    }

    fun setConfirmListener(confirmListener: View.OnClickListener) {
        binding.confirmBtn.setOnClickListener(confirmListener)
    }

    override fun show() {
        super.show()
        val wm = window!!.windowManager
        val display = wm.defaultDisplay
        val lp = window!!.attributes
        // The width is 75 percent of the display: a display 1080 pixels wide gives (1080 *
        // 0.75).toInt() = 810 pixels. The height is left unchanged.
        lp.width = (display.width * 0.75).toInt()
        window!!.attributes = lp
    }
}
