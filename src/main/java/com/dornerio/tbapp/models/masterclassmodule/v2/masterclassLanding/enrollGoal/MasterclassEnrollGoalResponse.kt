package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.enrollGoal

import androidx.annotation.Keep
import yl.c_2

@Keep
data class MasterclassEnrollGoalResponse(
    @field:c_2("success") val success: Boolean = false,
    @field:c_2("message") val message: String? = null
)
