/*
 * Holds everything needed to build one notification: its channel and group, tap and delete
 * intents, image fields, text, timing and sticky settings, and the WebEngage push data it came
 * with.
 */
package com.dornerio.tbapp.notifications.models

import android.app.PendingIntent
import androidx.annotation.Keep
import com.webengage.sdk.android.actions.render.PushNotificationData

@Keep
data class BENotificationModel(
    var action: String? = null,
    var channel: BENotificationChannel? = null,
    var channelGroup: ChannelGroup? = null,
    val id: Int,
    var pendingIntent: PendingIntent? = null,
    val deletIntent: PendingIntent? = null,
    var bitmap: String? = null,
    var bitmapBig: String? = null,
    var groupId: String="",
    var bitmapSmall: String? = null,
    var title: String,
    var mp_message: String,
    var time: Long? = 0,
    var isSticky: Boolean = false,
    var stickyTill: Long? = 0,
    var pushNotificationData: PushNotificationData,
    var link: String? = null,
    var UI: String? = null,
    var ctaText: String? = null,
    var entityId: String? = "",
    var category: String? = ""
)
