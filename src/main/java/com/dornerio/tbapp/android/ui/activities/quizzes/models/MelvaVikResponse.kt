package com.dornerio.tbapp.android.ui.activities.quizzes.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Fields without SerializedName are matched by their Kotlin property names.
 */
@Keep
data class MelvaVikResponse(
    val curTime: String,
    @SerializedName("data")
    val melvaVikData: MelvaVikData,
    val message: String,
    val success: Boolean
)
