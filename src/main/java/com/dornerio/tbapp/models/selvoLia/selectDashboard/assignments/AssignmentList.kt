package com.dornerio.tbapp.models.selvoLia.selectDashboard.assignments

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The assignments of a class: those still to do and those past their date or done. */
@Keep
data class AssignmentList(
    @SerializedName("upcoming") val upcoming: List<Assignment>? = null,
    @SerializedName("pastOrComplete") val pastOrComplete: List<Assignment>? = null
)
