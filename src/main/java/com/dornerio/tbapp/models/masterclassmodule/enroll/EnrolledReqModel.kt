/*
 * Enrolment request body: joined, calendared and notification flags, all false by default.
 */
package com.dornerio.tbapp.models.masterclassmodule.enroll

import androidx.annotation.Keep

@Keep
data class EnrolledReqModel(
    val eventJoined: Boolean = false,
    val calendared: Boolean = false,
    val notificationEnabled: Boolean = false
)
