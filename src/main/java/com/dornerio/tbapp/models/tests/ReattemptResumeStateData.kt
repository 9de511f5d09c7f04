package com.dornerio.tbapp.models.tests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Whether a reattempt can be resumed, and the popup to show instead of starting one. */
@Keep
data class ReattemptResumeStateData(
    @SerializedName("isResumable") val isResumable: Boolean = false,
    @SerializedName("preventStartTestPopupData") val preventStartTestPopupDataForReattempt: PreventStartTestPopupData? = null
)
