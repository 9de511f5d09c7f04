package com.dornerio.tbapp.allPayments.fragment

import androidx.lifecycle.ViewModelProvider
import emi.viewmodel.EmiValbeMexSharedViewModel
import viewmodel.factory.TypedViewModelFactory

/**
 * Returns a new TypedViewModelFactory for each call, tied to EmiValbeMexSharedViewModel and built
 * through PaymentRepositoryFactory.
 */
internal object PurchaseViewModelFactoryProvider : () -> ViewModelProvider.Factory by {
    TypedViewModelFactory(
        EmiValbeMexSharedViewModel::class,
        PaymentRepositoryFactory
    )
}
