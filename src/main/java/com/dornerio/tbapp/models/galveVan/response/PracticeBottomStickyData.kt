/*
 * Gson model holding only the question count of a practice sticky payload.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PracticeBottomStickyData(
    @SerializedName("questionCount")
    val questionCount: Int
)
