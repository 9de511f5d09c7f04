/*
 * Builds a typed view-model factory that creates ProficiencyTestDetailViewModel instances through
 * a no-argument constructor.
 */
package com.dornerio.tbapp.tb_super.landingScreenV2

import androidx.lifecycle.ViewModelProvider
import proficiency.tests.ProficiencyTestDetailViewModel
import viewmodel.factory.TypedViewModelFactory

object SubscriptionViewModelInitializer : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return TypedViewModelFactory(ProficiencyTestDetailViewModel::class, SubscriptionViewModelFactory)
    }

    object SubscriptionViewModelFactory : () -> ProficiencyTestDetailViewModel {
        override fun invoke(): ProficiencyTestDetailViewModel {
            // A fresh view model is built on every call, with no dependencies passed in.
            return ProficiencyTestDetailViewModel()
        }

    }
}
