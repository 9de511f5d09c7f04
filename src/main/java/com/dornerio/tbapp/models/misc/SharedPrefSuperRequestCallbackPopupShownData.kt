package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep

/** How many times the request-callback popup was shown for a goal, as stored in preferences. */
@Keep
data class SharedPrefSuperRequestCallbackPopupShownData(
    var goalId: String,
    var popupShownCount: Int
)
