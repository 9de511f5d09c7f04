/*
 * Mirrors the page's nested JSON: the notification list sits at data.notifications.results, and
 * any level is null when its key is missing.
 */
package com.dornerio.tbapp.models.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One page of the student's notifications. */
@Keep
data class NotificationResponse(@field:SerializedName("data") val data: Data? = null) {
    @Keep
    data class Data(@field:SerializedName("notifications") val notifications: Notifications? = null)

    @Keep
    data class Notifications(@field:SerializedName("results") val results: List<Result>? = null)
}
