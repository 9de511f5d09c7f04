package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep

/** How many times the coupon popup was shown for a goal, as stored in preferences. */
@Keep
data class SharedPrefBrareVikPopupShownData(
    var goalId: String,
    var popupShownCount: Int
)
