/*
 * Shows a confirmation dialog whose left button only dismisses it and whose right button dismisses
 * it and then runs a listener set through setConfirmListener. show() sizes it to three quarters of
 * the display width.
 */
package cmt.chinaway.com.lite.module.changePhone.view

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import cmt.chinaway.com.jiedanbao.R
import cmt.chinaway.com.lite.databinding.ItemSelectBinding

class VerifyFailedDialog(context: Context): Dialog(context, R.style.alert_dialog) {

    /**
     * Stays null until setConfirmListener is called. It is read only at click time, so it can be
     * set before or after show.
     */
    private var confirmListener: View.OnClickListener? = null
    init {
        // inflate with the dialog's themed context
        val binding = DataBindingUtil.inflate<ItemSelectBinding>(LayoutInflater.from(
            this.context), R.layout.dialog_verify_failed, null, false)
        setContentView(binding.root)
        binding.left.setOnClickListener { dismiss() }
        binding.right.setOnClickListener { onConfirmClick(it) }
    }

    /**
     * Dismisses first, then calls the listener with the tapped view. With no listener set, the tap
     * only closes the dialog.
     */
    fun onConfirmClick(view: View) {
        dismiss()
        confirmListener?.onClick(view)
    }

    fun setConfirmListener(confirmListener: View.OnClickListener) {
        this.confirmListener = confirmListener
    }

    override fun show() {
        super.show()
        val wm = window!!.windowManager
        val display = wm.defaultDisplay
        val lp = window!!.attributes
        lp.width = (display.width * 0.75).toInt()
        window!!.attributes = lp
    }

}
