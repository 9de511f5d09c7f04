package com.dornerio.tbapp.select.testbookSelect.views.fragments.skill

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the [ViewModelStoreOwner] produced by the wrapped producer.
 */
class ViewModelStoreSupplier(private val ownerProducer: () -> ViewModelStoreOwner) :
  () -> ViewModelStoreOwner {
  /**
   * Calls the producer on each invocation; nothing is cached here, so any caching must happen in
   * the producer.
   */
  override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
