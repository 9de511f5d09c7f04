package com.dornerio.tbapp.android.ui.activities.quizzes.models

import androidx.annotation.Keep
import yl.c_2

/**
 * Fields without c_2 are matched by their Kotlin property names.
 */
@Keep
data class MelvaVikResponse(
    val curTime: String,
    @c_2("data")
    val melvaVikData: MelvaVikData,
    val message: String,
    val success: Boolean
)
