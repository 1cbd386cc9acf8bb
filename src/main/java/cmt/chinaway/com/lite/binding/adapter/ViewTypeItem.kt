/*
 * List item whose viewType is the layout resource BindingListAdapter inflates for it.
 */
package cmt.chinaway.com.lite.binding.adapter

interface ViewTypeItem {
    val viewType: Int
}
