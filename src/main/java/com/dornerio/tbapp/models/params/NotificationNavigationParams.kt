package com.dornerio.tbapp.models.params

/**
 * Notification Screen navigation params
 */
data class NotificationNavigationParams(
        val deeplink: String? = ""
)
