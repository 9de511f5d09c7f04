package com.dornerio.tbapp.select.assignmentModule.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The assignment details the assignment tab shows: kind (major/minor), name, deadline, marks and the question file. */
@Keep
data class AssignmentDetailsNecessary(
    @SerializedName("isMajor") val isMajor: Boolean? = null,
    @SerializedName("entityName") val entityName: String? = null,
    @SerializedName("deadline") val deadline: String? = null,
    @SerializedName("totalMarks") val totalMarks: Int? = null,
    @SerializedName("resource") val resource: String? = null,
    @SerializedName("availableFrom") val availableFrom: String? = null,
    @SerializedName("extraDays") val extraDays: Int? = null,
    @SerializedName("courseName") val courseName: String? = null
)
