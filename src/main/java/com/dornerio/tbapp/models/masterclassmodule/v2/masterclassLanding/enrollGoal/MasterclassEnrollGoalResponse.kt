/*
 * A reply to a goal enrolment: a success flag, false when absent, and an optional server message.
 */
package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.enrollGoal

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MasterclassEnrollGoalResponse(
    @field:SerializedName("success") val success: Boolean = false,
    @field:SerializedName("message") val message: String? = null
)
