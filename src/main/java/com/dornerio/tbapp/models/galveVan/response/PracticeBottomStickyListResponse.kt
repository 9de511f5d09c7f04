/*
 * Wraps the practice question-count data with a success flag, a message and the server time as a
 * string.
 */
package com.dornerio.tbapp.models.galveVan.response

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so readers handle null for each one.
 */
data class PracticeBottomStickyListResponse(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val data: PracticeBottomStickyData?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("curTime")
    val curTime: String?
)
