/*
 * Holds time figures for correct, incorrect, partial and skipped answers, each read by Gson under
 * the same key.
 */
package com.dornerio.tbapp.models.tests.analysis2.analysis

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to 0f, so Time() starts all four at zero, though each stays nullable.
 */
@Keep
data class Time(
        @SerializedName("correct")
        var correct: Float? = 0f,
        @SerializedName("incorrect")
        var incorrect: Float? = 0f,
        @SerializedName("partial")
        var partial: Float? = 0f,
        @SerializedName("skipped")
        var skipped: Float? = 0f
)
