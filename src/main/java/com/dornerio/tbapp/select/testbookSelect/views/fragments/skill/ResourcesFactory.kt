package com.dornerio.tbapp.select.testbookSelect.views.fragments.skill

import viewmodel.EmiAccessViewModel

/**
 * Creates an [EmiAccessViewModel] from the fragment's resources.
 */
internal class ResourcesFactory(
  private val fragment: CalveDexFragment
) : () -> EmiAccessViewModel {
  /**
   * Reads the fragment's resources at each call, so it must run only while the fragment is
   * attached.
   */
  override fun invoke(): EmiAccessViewModel = EmiAccessViewModel(fragment.resources)
}
