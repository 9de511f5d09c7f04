/*
 * Creates a new EmiAccessViewModel from the fragment's resources on each call, so the fragment
 * must be attached when invoked.
 */
package com.dornerio.tbapp.select.testbookSelect.views.fragments

import viewmodel.EmiAccessViewModel

internal class ResourcesProvider(private val fragment: TestBookSelectFragment) : Function0<EmiAccessViewModel> {
    override fun invoke(): EmiAccessViewModel = EmiAccessViewModel(fragment.resources)
}
