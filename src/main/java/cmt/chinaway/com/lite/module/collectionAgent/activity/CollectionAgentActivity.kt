/*
 * Lists the user's collection agents from CollectionAgentVM and sends user actions back to it.
 * onCreate reads the select-mode and verify-status extras, binds the VM and observes its LiveData.
 * agentList fills a CollectionAgentAdapter that is created lazily, selectedAgent opens
 * DeleteEntityObserver's delete prompt, contractContent opens CollectionContractActivity, and a
 * code of -1 closes the screen. onResume calls getListData each time the screen comes back, so the
 * list reloads after returning from AddCollectingAgentActivity.
 */
package cmt.chinaway.com.lite.module.collectionAgent.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cmt.chinaway.com.jiedanbao.R
import cmt.chinaway.com.lite.binding.adapter.ItemBinder
import cmt.chinaway.com.lite.databinding.CollectingAgentBinding
import cmt.chinaway.com.lite.module.collectionAgent.adapter.CollectionAgentAdapter
import cmt.chinaway.com.lite.module.collectionAgent.model.CollectionAgentEntity
import cmt.chinaway.com.lite.module.collectionAgent.vm.CollectionAgentVM
import cmt.chinaway.com.lite.ui.activity.BaseActivity2
import cmt.chinaway.com.lite.ui.dialog.CustomAlertDialog

class CollectionAgentActivity : BaseActivity2() {
    companion object {
        const val EXTRA_BOOLEAN_IS_SELECT_MODE = "isSelectMode"
        const val EXTRA_INT_VERIFY_STATUS = "verify_status"

        /**
         * Passes a verify status of 3, which is the only value that lets onAddCollectingAgentClick
         * open the add screen.
         */
        fun launch(context: Context, isSelectMode: Boolean) {
            launchWithVerifyStatus(context, isSelectMode, 3)
        }

        fun launchWithVerifyStatus(context: Context, isSelectMode: Boolean, verifyStatus: Int) {
            val intent = Intent(context, CollectionAgentActivity::class.java)
            intent.putExtra(EXTRA_BOOLEAN_IS_SELECT_MODE, isSelectMode)
            intent.putExtra(EXTRA_INT_VERIFY_STATUS, verifyStatus)
            context.startActivity(intent)
        }
    }

    /**
     * Both defaults match the getXxxExtra fallbacks in onCreate, so a launch without extras acts
     * like launch(context, false).
     */
    private var isSelectMode = false
    private var verifyStatus = 3
    override lateinit var vm: CollectionAgentVM


    /**
     * Adding an agent is gated on verifyStatus. With 3 it opens AddCollectingAgentActivity. With
     * any other value, such as 1, it shows a single-button alert, and that button only dismisses
     * the alert.
     */
    fun onAddCollectingAgentClick(v: View) {
        // Any status other than 3 means the driver or vehicle info is still incomplete
        if (verifyStatus == 3 ) {
            startActivity(Intent(this, AddCollectingAgentActivity::class.java))
        } else {
            val dialog = CustomAlertDialog(this)
            dialog.setContentText("当前司机或车辆信息不完善，请先回个人中心完善信息后再来添加代收人")
            dialog.setSingleTextRes(R.string.confirm)
            dialog.setSingleVisibility(View.VISIBLE)
            // The lambda ignores its dlg and which parameters and dismisses the captured dialog.
            dialog.setSingleListener { dlg: DialogInterface, which: Int -> dialog.dismiss() }
            dialog.setTitle(R.string.hint)
            dialog.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm = ViewModelProvider(this).get(CollectionAgentVM::class.java)
        val binding = CollectingAgentBinding.inflate(layoutInflater)
        isSelectMode = intent.getBooleanExtra(EXTRA_BOOLEAN_IS_SELECT_MODE, false)
        verifyStatus = intent.getIntExtra(EXTRA_INT_VERIFY_STATUS, 3)
        vm.run{
            // The VM's isBusy flag receives the select-mode value before any data is observed.
            isBusy = isSelectMode
            binding.viewModel = this
            binding.lifecycleOwner = this@CollectionAgentActivity
            setContentView(binding.root)
            vm.agentList.observe(this@CollectionAgentActivity, Observer {
                var list = it
                if (isSelectMode) {
                    // In select mode only entities with status 1 are kept. For example, statuses
                    // [1, 0, 1] leave two rows, and outside select mode all three are shown.
                    list = list.filter { entity -> entity.status == 1 } as ArrayList<CollectionAgentEntity>
                }
                // The empty-state flag is computed from the filtered list, so select mode with no
                // status-1 agents counts as empty even when the raw list is not.
                loadingState.value = list.isEmpty()
                // The adapter is built on the first emission only and reused afterwards. Later
                // emissions just hand the new list to setData, and the listener is attached once.
                var adapter = binding.agentList.adapter as? CollectionAgentAdapter?
                if (adapter == null) {
                    adapter = CollectionAgentAdapter(this, isSelectMode)
                    binding.agentList.adapter = adapter

                    adapter.listener = object : ItemBinder<CollectionAgentEntity> {
                        override fun bind(data: CollectionAgentEntity, position: Int) {
                            // The adapter's item callback makes the bound entity the default agent
                            // through the VM.
                            vm.setDefaultAgent(data)
                        }
                    }
                }
                adapter.setData(list)
            })
            binding.agentList.layoutManager = LinearLayoutManager(this@CollectionAgentActivity)
            // Each new selectedAgent value triggers the delete confirmation dialog.
            vm.selectedAgent.observe(this@CollectionAgentActivity, DeleteEntityObserver(this@CollectionAgentActivity))
            vm.contractContent.observe(this@CollectionAgentActivity, Observer {
                CollectionContractActivity.launch(this@CollectionAgentActivity, it)
            })

            // The VM signals with code -1 that this screen should close.
            code.observe(this@CollectionAgentActivity, Observer {
                if (it == -1) {
                    finish()
                }
            })
        }

    }

    /**
     * The list is reloaded on every resume, not only on creation, so changes made in screens
     * opened from here appear on return.
     */
    override fun onResume() {
        super.onResume()
        vm.getListData()
    }

    override fun getCurrentTitleName(): String {
        return "代收管理"
    }
}
