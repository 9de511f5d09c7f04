package com.dornerio.tbapp.models.dashboard

import androidx.annotation.Keep

/** Where the student's device was, and when (server time text). */
@Keep
data class StudentLocation(
    val lat: Double,
    val lng: Double,
    val timeStamp: String
)
