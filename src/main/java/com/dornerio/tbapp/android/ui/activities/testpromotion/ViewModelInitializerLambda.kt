package com.dornerio.tbapp.android.ui.activities.testpromotion

import androidx.lifecycle.ViewModelProvider
import viewmodel.factory.TypedViewModelFactory
import kotlin.jvm.internal.Lambda
import my.TalneVikViewModel

internal object ViewModelInitializerLambda
    : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory
{
    // Each call makes a new factory bound to TalneVikViewModel, with NewViewModelLambda as the
    // creator it uses.
    override fun invoke(): ViewModelProvider.Factory {
        return TypedViewModelFactory(TalneVikViewModel::class, NewViewModelLambda)
    }
}
