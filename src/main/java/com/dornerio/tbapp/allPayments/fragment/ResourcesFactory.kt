/*
 * Builds an EmiAccessViewModel from the fragment's resources, which are read when invoked, so the
 * fragment must be attached then.
 */
package com.dornerio.tbapp.allPayments.fragment

import viewmodel.EmiAccessViewModel

internal class ResourcesFactory(private val fragment: AllPaymentFragment) :
    () -> EmiAccessViewModel by { EmiAccessViewModel(fragment.resources) }
