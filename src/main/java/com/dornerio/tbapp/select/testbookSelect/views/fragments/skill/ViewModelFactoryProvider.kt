/*
 * Chooses the ViewModelProvider.Factory for a view model: the owner's default factory when the
 * owner offers one, otherwise the fragment's default factory.
 */
package com.dornerio.tbapp.select.testbookSelect.views.fragments.skill

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Uses the owner's default factory if it has one, otherwise the fragment's.
 */
class ViewModelFactoryProvider(
  private val fragment: Fragment,
  private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

  /**
   * Reading ownerLazy here, not at construction, delays resolving the owner until a factory is
   * requested.
   */
  override fun invoke(): ViewModelProvider.Factory {
    val owner = ownerLazy.value
    // The as? cast gives null for an owner that does not implement
    // HasDefaultViewModelProviderFactory, which leads to the fragment fallback below.
    val defaultFactory = (owner as? HasDefaultViewModelProviderFactory)
        ?.defaultViewModelProviderFactory
    return defaultFactory ?: fragment.defaultViewModelProviderFactory
  }
}
