package com.dornerio.tbapp.models.notification

import androidx.annotation.Keep

/**
 * The answer to deleting a notification. deletePosition is not from the server: the repo stamps it
 * with the deleted row's list position.
 */
@Keep
data class NotificationDeleteResponse(@Transient var deletePosition: Int = 0)
