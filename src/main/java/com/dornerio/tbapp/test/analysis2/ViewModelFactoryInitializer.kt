package com.dornerio.tbapp.test.analysis2

import androidx.lifecycle.ViewModelProvider
import my.TalneVikViewModel
import viewmodel.factory.TypedViewModelFactory

object ViewModelFactoryInitializer : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The factory is typed to TalneVikViewModel and delegates creation to RepositoryFactory.
        return TypedViewModelFactory(
            viewModelClass = TalneVikViewModel::class,
            viewModelCreator = RepositoryFactory
        )
    }

}
