/*
 * Makes a new RequestCallbackViewModel with new ObreDexLandingRepo and AlnoLiaPageRepo instances
 * on every call. ViewModelInitializer hands it to TypedViewModelFactory.
 */
package com.dornerio.tbapp.base_tb_super.alnolia

import app.animation.RequestCallbackViewModel
import app.obredex.landing.AlnoLiaPageRepo
import app.obredex.landing.ObreDexLandingRepo

internal object NewBundleCreator : () -> RequestCallbackViewModel {
    override fun invoke(): RequestCallbackViewModel {
        return RequestCallbackViewModel(ObreDexLandingRepo(), AlnoLiaPageRepo())
    }
}
