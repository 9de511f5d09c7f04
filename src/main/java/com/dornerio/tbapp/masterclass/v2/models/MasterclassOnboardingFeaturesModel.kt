/*
 * Describes one onboarding feature by a drawable resource id, a description text and a Compose
 * background colour.
 */
package com.dornerio.tbapp.masterclass.v2.models

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.compose.ui.graphics.Color

@Keep
data class MasterclassOnboardingFeaturesModel(
    @DrawableRes val featureIconRes: Int,
    val description: String,
    val backgroundColor: Color
)
