package com.dornerio.tbapp.notifications.models

import androidx.annotation.Keep

/**
 * The Android notification channel a backend notification asks to be posted on, as the payload
 * names it: the channel's name, numeric id, description and priority (a NotificationManager
 * importance), and whether an existing channel of that id is to be updated. Any field may be
 * missing; the push handler fills the gaps with its default channel.
 */
@Keep
data class BENotificationChannel(
    val cname: String? = null,
    val cid: Int? = null,
    val cdescription: String? = null,
    val cpriority: Int? = null,
    val idUpdate: Boolean? = null
)
