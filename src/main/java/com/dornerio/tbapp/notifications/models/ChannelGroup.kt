package com.dornerio.tbapp.notifications.models

import androidx.annotation.Keep

/** The notification channel group a backend notification's channel belongs to. */
@Keep
data class ChannelGroup(
    val id: String,
    val name: String
)
