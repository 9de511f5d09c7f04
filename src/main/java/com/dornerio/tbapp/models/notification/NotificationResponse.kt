package com.dornerio.tbapp.models.notification

import androidx.annotation.Keep
import yl.c_2

/** One page of the student's notifications. */
@Keep
data class NotificationResponse(@field:c_2("data") val data: Data? = null) {
    @Keep
    data class Data(@field:c_2("notifications") val notifications: Notifications? = null)

    @Keep
    data class Notifications(@field:c_2("results") val results: List<Result>? = null)
}
