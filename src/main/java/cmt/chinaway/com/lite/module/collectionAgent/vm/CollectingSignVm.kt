/*
 * Declares a view model that adds nothing to BaseViewModel.
 */
package cmt.chinaway.com.lite.module.collectionAgent.vm

import cmt.chinaway.com.lite.base.vm.BaseViewModel

class CollectingSignVm : BaseViewModel() {
}
