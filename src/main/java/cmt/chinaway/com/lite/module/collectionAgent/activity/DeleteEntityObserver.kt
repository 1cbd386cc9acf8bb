/*
 * Observes selectedAgent in CollectionAgentActivity and asks for confirmation before deleting. For
 * each non-null agent it shows a dialog whose right button calls deleteContract on the activity's
 * VM with that agent and then dismisses the dialog. A null value shows nothing.
 */
package cmt.chinaway.com.lite.module.collectionAgent.activity

import android.content.DialogInterface
import androidx.lifecycle.Observer
import cmt.chinaway.com.jiedanbao.R
import cmt.chinaway.com.lite.module.collectionAgent.model.CollectionAgentEntity
import cmt.chinaway.com.lite.ui.dialog.CustomAlertDialog

/**
 * Asks for confirmation before deleting the selected collection agent.
 */
class DeleteEntityObserver(private val activity: CollectionAgentActivity) : Observer<CollectionAgentEntity> {
    override fun onChanged(agent: CollectionAgentEntity?) {
        if (agent != null) {
            var dialog = CustomAlertDialog(activity)
            dialog.setTitleText("确定删除代收人？")
            dialog.setContentText("删除后委托收款协议失效,同时不可再用当前收款人作为运费代收人")
            dialog.setRightTextRes(R.string.iknow)
            dialog.setRightListener{dlg:DialogInterface,which:Int->
                activity.vm.deleteContract(agent)
                dialog.dismiss()
            }
            dialog.show()
        }
    }
}
