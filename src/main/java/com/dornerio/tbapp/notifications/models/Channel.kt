package com.dornerio.tbapp.notifications.models

/**
 * The notification channel a notification is posted on: its name, numeric id, description and
 * importance (a NotificationManager importance, e.g. 4 for high), and whether the channel's name
 * and description are rewritten when a channel of that id already exists.
 */
data class Channel(
    val cname: String,
    val cid: Int,
    val cdescription: String,
    val cpriority: Int,
    val idUpdate: Boolean
)
