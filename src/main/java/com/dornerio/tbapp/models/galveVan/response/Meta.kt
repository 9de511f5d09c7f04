/*
 * Holds the lesson, question and note counts plus an order value that Gson reads from JSON.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * The JSON key noteCount fills drariRoCount, and every field defaults to zero.
 */
@Keep
data class Meta(
    @SerializedName("lessonCount")
    val lessonCount: Int = 0,
    @SerializedName("questionCount")
    val questionCount: Int = 0,
    @SerializedName("noteCount")
    val drariRoCount: Int = 0,
    @SerializedName("order")
    val order : Int = 0

)
