package com.dornerio.tbapp.select.assignmentModule.data.model.submitModel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Response of the assignment submission. */
@Keep
data class SubmitFileModel(
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("message") val message: String? = null
)
