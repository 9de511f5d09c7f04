package com.dornerio.tbapp.models.myAnswer

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.DoubtsItem
import com.google.gson.annotations.SerializedName

/** A page of the doubts the student answered, each with the student's own answer in myAnswer. */
@Keep
data class MyAnswerResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: Data? = null
) {
    @Keep
    data class Data(@field:SerializedName("doubts") val doubts: List<DoubtsItem>? = null)
}
