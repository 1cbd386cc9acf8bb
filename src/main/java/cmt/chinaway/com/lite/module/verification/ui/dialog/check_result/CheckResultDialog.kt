/*
 * Lists failed verification reasons in a dialog fragment and lets the user go to the re-upload
 * screen or close it. The caller must pass the reasons with setFailedReasons before the view is
 * built, since onCreateView hands them to the list adapter with a non-null assertion.
 * onCreateDialog inflates the binding and gives it this fragment, so it must run before
 * onCreateView, which fills the list and returns the binding root. onResume then sizes the window.
 */
package cmt.chinaway.com.lite.module.verification.ui.dialog.check_result

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import cmt.chinaway.com.lite.binding.adapter.BindingListAdapter
import cmt.chinaway.com.lite.databinding.CheckResultDialogBinding
import cmt.chinaway.com.lite.module.verification.ReUploadActivity
import cmt.chinaway.com.lite.module.verification.entity.FailedReasonEntity

class CheckResultDialog : DialogFragment() {
    lateinit var binding:CheckResultDialogBinding
    private var failedReasons: ArrayList<FailedReasonEntity>? = null

    /**
     * Starts the re-upload screen with the show-all type and no extra argument, then dismisses
     * this dialog.
     */
    fun openReUpload(){
        ReUploadActivity.start(context!!, ReUploadActivity.SHOW_TYPE_ALL, null)
        dismiss()
    }
    fun close(){
        dismiss()
    }
    fun setFailedReasons(b: ArrayList<FailedReasonEntity>?) {
        failedReasons = b
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = CheckResultDialogBinding.inflate(LayoutInflater.from(context))
        val dialog = super.onCreateDialog(savedInstanceState)
        // The layout gets this fragment, so its views can call openReUpload and close.
        binding.setDialog(this)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding.lifecycleOwner = this
        binding.resultList.layoutManager = LinearLayoutManager(context)
        // The adapter is created and filled only once per binding; a later onCreateView keeps the
        // existing list.
        if (binding.resultList.adapter == null) {
            val adapter = BindingListAdapter()
            binding.resultList.adapter = adapter
            adapter.setData(failedReasons!!)
        }
        return binding.root
    }

    override fun onResume() {
        val d = dialog!!.window!!.windowManager.defaultDisplay
        val p: ViewGroup.LayoutParams = dialog!!.window!!.attributes

        // Using window size ratio 0.95
        p.width = (d.width * 0.95).toInt()
        p.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Width is 95% of the display, so 1080 px gives 1026 px; height wraps the content, and
        // both are set before super.onResume.
        dialog!!.window!!.attributes = p as WindowManager.LayoutParams
        super.onResume()
    }
}
