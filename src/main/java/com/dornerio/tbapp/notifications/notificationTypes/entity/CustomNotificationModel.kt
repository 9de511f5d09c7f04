package com.dornerio.tbapp.notifications.notificationTypes.entity

import android.app.PendingIntent
import android.graphics.Bitmap
import com.dornerio.tbapp.notifications.models.Channel
import com.dornerio.tbapp.notifications.models.ChannelGroup

/**
 * A notification ready to be posted: its channel (and channel group), id, tap and dismiss intents,
 * pictures (large icon, big picture, small picture), message and title, when it happened, whether
 * it stays until dismissed and for how many hours, the [ui] kind that picks its sender ("1" basic,
 * "2" image, "3" big text, "5" default, "6" grouped), its group, link, call-to-action text and
 * action.
 */
data class CustomNotificationModel(
    val channel: Channel,
    val channelGroup: ChannelGroup?,
    val id: Int,
    val pendingIntent: PendingIntent?,
    val deletePendingIntent: PendingIntent?,
    var bitmap: Bitmap?,
    val bitmapBig: Bitmap?,
    val bitmapSmall: Bitmap?,
    val msg: String?,
    var title: String?,
    val time: Long?,
    val sticky: Boolean,
    val stickyHourCount: Long?,
    /** Extra data of the notification; no sender reads it. */
    val extras: Any? = null,
    val ui: String? = null,
    val groupId: String? = null,
    val link: String? = null,
    val ctaText: String? = null,
    val action: String? = null
)
