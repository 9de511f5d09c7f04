package com.dornerio.tbapp.models.tests

import androidx.annotation.Keep
import yl.c_2

/** Whether a reattempt can be resumed, and the popup to show instead of starting one. */
@Keep
data class ReattemptResumeStateData(
    @c_2("isResumable") val isResumable: Boolean = false,
    @c_2("preventStartTestPopupData") val preventStartTestPopupDataForReattempt: PreventStartTestPopupData? = null
)
