package com.dornerio.tbapp.select.testbookSelect.views.fragments.skill

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Uses the extras from the producer if there are any, otherwise the owner's default
 * creation extras, falling back to [CreationExtras.Empty].
 */
class CreationExtrasProvider(
  private val extrasProducer: (() -> CreationExtras?)?,
  private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

  override fun invoke(): CreationExtras {
    // Explicit extras take priority; the owner is resolved only when the producer is absent or
    // returns null.
    val extras = extrasProducer?.invoke()
    if (extras != null) return extras

    val owner = ownerLazy.value
    // Owners without default providers contribute nothing, so the result is never null.
    return if (owner is HasDefaultViewModelProviderFactory) {
      owner.defaultViewModelCreationExtras
    } else {
      CreationExtras.Empty
    }
  }
}
