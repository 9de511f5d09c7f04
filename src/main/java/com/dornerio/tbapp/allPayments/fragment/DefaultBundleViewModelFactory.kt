package com.dornerio.tbapp.allPayments.fragment

import androidx.lifecycle.ViewModelProvider
import my.TalneVikViewModel
import viewmodel.factory.TypedViewModelFactory

/**
 * Returns a new TypedViewModelFactory on each call, building TalneVikViewModel through
 * DefaultBundleFactory.
 */
internal object DefaultBundleViewModelFactory : () -> ViewModelProvider.Factory by {
    TypedViewModelFactory(
        TalneVikViewModel::class,
        DefaultBundleFactory
    )
}
