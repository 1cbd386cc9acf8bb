/*
 * Binds collection agent rows into a BindingListAdapter list. Each row gets the adapter's editable
 * flag before the base binding runs. Its delete button puts the row's entity into
 * vm.selectedAgent, and its contract button passes the entity to vm.loadContract. The listener
 * callback runs only when the adapter is editable.
 */
package cmt.chinaway.com.lite.module.collectionAgent.adapter

import android.util.Log
import android.view.View
import cmt.chinaway.com.jiedanbao.BR
import cmt.chinaway.com.jiedanbao.R
import cmt.chinaway.com.lite.binding.adapter.BindingListAdapter
import cmt.chinaway.com.lite.binding.adapter.ItemBinder
import cmt.chinaway.com.lite.binding.adapter.ViewTypeItem
import cmt.chinaway.com.lite.module.collectionAgent.model.CollectionAgentEntity
import cmt.chinaway.com.lite.module.collectionAgent.vm.CollectionAgentVM

class CollectionAgentAdapter(
    private val vm: CollectionAgentVM,
    private val editable:Boolean
) : BindingListAdapter() {
    var listener: ItemBinder<CollectionAgentEntity>? = null
    /**
     * Every item is cast to CollectionAgentEntity, so any other ViewTypeItem in the list throws
     * ClassCastException. The listener is skipped when it is null or when editing is off.
     */
    override fun bind(data: ViewTypeItem, position: Int) {
        data as CollectionAgentEntity
        if (editable) {
            listener?.bind(data, position)
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // binding variable 5 carries the editable flag
        holder.binding.setVariable(BR.editable, editable)
        super.onBindViewHolder(holder, position)
        // The `!!` calls require every row layout to contain both deleteBtn and showContractBtn; a
        // layout without one throws NullPointerException while binding.
        holder.itemView.findViewById<View>(R.id.deleteBtn)!!.setOnClickListener {
            Log.i("Test","click")
            val item = items[position] as CollectionAgentEntity
            // Deletion is not done here: observers of selectedAgent receive the tapped entity.
            vm.selectedAgent.value = item
        }
        holder.itemView.findViewById<View>(R.id.showContractBtn)!!.setOnClickListener {
            val item = items[position] as CollectionAgentEntity
            vm.loadContract(item)
        }
    }
}
