/*
 * Each call builds an EmiAccessViewModel from the fragment's current resources.
 */
package com.dornerio.tbapp.select.velviRa

import viewmodel.EmiAccessViewModel

/**
 * Provider for Resources-based ViewModel
 */
internal class ResourcesProvider(private val fragment: VelviRaFragment) : () -> EmiAccessViewModel {
    override fun invoke(): EmiAccessViewModel = EmiAccessViewModel(fragment.resources)
}
