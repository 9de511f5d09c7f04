package com.dornerio.tbapp.android.ui.activities.testpromotion

import kotlin.jvm.internal.Lambda
import my.TalneVikViewModel

/**
 * Kotlin lambda to provide a ViewModel for [TestPromotionFragment]
 */
internal object NewViewModelLambda :
    Lambda<TalneVikViewModel>(0), Function0<TalneVikViewModel> {

    /**
     * Takes no arguments and returns a fresh instance each call; caching is left to the factory's
     * caller.
     */
    override fun invoke(): TalneVikViewModel{
        return TalneVikViewModel()
    }
}
