package com.dornerio.tbapp.models.coursescreenanimation

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

/** The premium-features-for-free banner of a free course; its icon. */
@Keep
data class PremiumFeatureForFree(@DrawableRes val img: Int = 0)
