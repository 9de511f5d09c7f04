package com.dornerio.tbapp.select.assignmentModule.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The learner's assignment progress in a course: how many of its assignments are submitted. */
@Keep
data class AssignmentProgress(
    @SerializedName("submitted") val submitted: Int? = null,
    @SerializedName("total") val total: Int? = null,
    @SerializedName("status") val status: String? = null
)
