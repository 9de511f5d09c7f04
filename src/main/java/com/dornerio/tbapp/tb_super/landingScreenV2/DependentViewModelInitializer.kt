package com.dornerio.tbapp.tb_super.landingScreenV2

import androidx.lifecycle.ViewModelProvider
import app.animation.RequestCallbackViewModel
import app.obredex.landing.AlnoLiaPageRepo
import app.obredex.landing.ObreDexLandingRepo
import viewmodel.factory.TypedViewModelFactory

object DependentViewModelInitializer : () -> ViewModelProvider.Factory {
    /**
     * Factory for RequestCallbackViewModel; its dependencies are created inside
     * DependentViewModelFactory.
     */
    override fun invoke(): ViewModelProvider.Factory =
        TypedViewModelFactory(RequestCallbackViewModel::class, DependentViewModelFactory)

    object DependentViewModelFactory : () -> RequestCallbackViewModel {
        override fun invoke(): RequestCallbackViewModel {
            // Each view model gets its own new ObreDexLandingRepo and AlnoLiaPageRepo;
            // the repositories are not shared between instances.
            return RequestCallbackViewModel(
                ObreDexLandingRepo(),
                AlnoLiaPageRepo()
            )
        }

    }
}
