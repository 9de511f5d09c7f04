/*
 * Holds the payload of the NPS form response as read by Gson, and only forms may be null.
 */
package com.dornerio.tbapp.models.nps

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @SerializedName("feedbacksCount")
    val feedbacksCount: Int,
    @SerializedName("forms")
    val forms: List<Form>?,
    @SerializedName("showForm")
    val showForm: Boolean,
    @SerializedName("showPopup")
    val showPopup: Boolean
)
