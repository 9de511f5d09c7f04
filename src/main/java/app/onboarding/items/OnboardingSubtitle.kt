package app.onboarding.items

import androidx.annotation.StringRes

/** A subtitle row of an onboarding list; a rounded one starts a card-like section. */
data class OnboardingSubtitle(@StringRes val titleRes: Int, val isRounded: Boolean = false)
