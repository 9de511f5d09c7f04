package com.dornerio.tbapp.select.testbookSelect.views.fragments.skill

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns the [ViewModelStore] of the lazily resolved owner.
 */
class ViewModelStoreLookup(private val ownerLazy: Lazy<ViewModelStoreOwner>) :
  () -> ViewModelStore {

  /**
   * The first call resolves the lazy owner, and later calls reuse that same owner's store.
   */
  override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
