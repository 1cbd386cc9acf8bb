package cmt.chinaway.com.lite.binding.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cmt.chinaway.com.jiedanbao.BR

/**
 * 通用的 RecyclerView Adapter，一般情况下建议用这个，而不是写一个专用的 ，省了好多重复劳动。
 *
 *
 * 第一步：实现 [ViewTypeItem] 接口，让 data object 返回正确的 getViewType（即 item 的 layout id）.
 *
 * 第二步：在对应的 itemView.xml 中，申明 layout binding 变量。这是使用通用 Adapter 的契约：
 * ViewDataBinding.setVariable(BR.data, item); // data object should implements [ViewTypeItem]
 * ViewDataBinding.setVariable(BR.itemBinder, binder);
 * ViewDataBinding.setVariable(BR.itemPosition, position);
 *
 *
 *
 * 第三步：在 ViewGroup 中, 配置 adaptor
 * adapter = new BindingListAdapter();
 * adapter.setData(data); // should implement [ViewTypeItem] Interface.
 *
 *
 */
open class BindingListAdapter : RecyclerView.Adapter<BindingListAdapter.BindingViewHolder>(), ItemBinder<ViewTypeItem> {
    /**
     * Holds the adapter's own copy of the list; setData replaces it as a whole.
     */
    protected val items = ArrayList<ViewTypeItem>()

    class BindingViewHolder(val binding: ViewDataBinding, private val binder: ItemBinder<ViewTypeItem>?) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ViewTypeItem?, position: Int) {
            binding.setVariable(BR.data, item)
            binding.setVariable(BR.itemBinder, binder)
            binding.setVariable(BR.itemPosition, position)
            // Apply bindings now so the row is bound before RecyclerView measures it.
            binding.executePendingBindings()
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        // viewType is the layout id from getViewType, so each item layout must be a data binding
        // layout.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context), viewType, parent, false)
        // The adapter passes itself as binder; subclasses override bind to react.
        return BindingViewHolder(binding, this)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    /**
     * An empty list clears the adapter. Every row is rebound because there is no diffing.
     */
    open fun setData(data: List<ViewTypeItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun bind(item: ViewTypeItem, position: Int) {}
}
