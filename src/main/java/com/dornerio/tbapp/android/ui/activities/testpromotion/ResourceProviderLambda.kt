/*
 * Builds a fresh TestPromotionViewModel from the fragment's resources each time it is invoked.
 */
package com.dornerio.tbapp.android.ui.activities.testpromotion

import kotlin.jvm.internal.Lambda
import app.promotions.adapter.TestPromotionViewModel

/**
 * Kotlin lambda to provide a ViewModel for [TestPromotionFragment]
 */
internal class ResourceProviderLambda(private val fragment: TestPromotionFragment) :
    Lambda<TestPromotionViewModel>(0), Function0<TestPromotionViewModel> {

    override fun invoke(): TestPromotionViewModel{
        // The fragment's resources are read at call time, so the fragment must be attached to a
        // context when this runs.
        return TestPromotionViewModel(
            fragment.resources
        )
    }
}
