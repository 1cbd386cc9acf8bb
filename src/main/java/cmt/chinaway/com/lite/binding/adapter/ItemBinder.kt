/*
 * Item callback with position; BindingListAdapter passes itself to each row as one.
 */
package cmt.chinaway.com.lite.binding.adapter

interface ItemBinder<T : ViewTypeItem?> {
    fun bind(item: T, position: Int)
}
