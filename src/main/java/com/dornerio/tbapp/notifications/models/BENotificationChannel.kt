package com.dornerio.tbapp.notifications.models

import androidx.annotation.Keep

/** The Android notification channel a backend notification is posted on. */
@Keep
data class BENotificationChannel(
    val id: String,
    val name: String,
    val description: String? = null,
    val importance: Int = android.app.NotificationManager.IMPORTANCE_DEFAULT
)
