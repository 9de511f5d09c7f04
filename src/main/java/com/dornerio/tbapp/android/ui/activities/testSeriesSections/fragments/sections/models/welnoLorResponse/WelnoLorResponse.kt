package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.welnoLorResponse

import androidx.annotation.Keep
import yl.c_2

/** Response of the suggested-tests requests. */
@Keep
data class WelnoLorResponse(
    @c_2("success") val success: Boolean = false,
    @c_2("curTime") val curTime: String? = null,
    @c_2("data") val welnoLor: WelnoLor = WelnoLor()
)
