/*
 * Shows a hint image in a dialog that closes when the image is tapped, and after showing widens
 * its window to three quarters of the display width.
 */
package cmt.chinaway.com.lite.module.verification.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import cmt.chinaway.com.jiedanbao.R
import cmt.chinaway.com.lite.databinding.CarNoHintDialogBinding

class CarNoHintDialog(context: Context) : Dialog(context, R.style.alert_dialog) {
    override fun onCreate (savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = CarNoHintDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.photoImage.setOnClickListener { dismiss() }
    }

    override fun show () {
        super.show()
        val d = window!!.windowManager.defaultDisplay
        val p = window!!.attributes

        // Using window size ratio 0.75
        p.width = (d.width * 0.75).toInt()
        // Assigning the changed attributes back applies the new width; a 1080 px wide display
        // gives 810 px.
        window!!.attributes = p
    }
}
