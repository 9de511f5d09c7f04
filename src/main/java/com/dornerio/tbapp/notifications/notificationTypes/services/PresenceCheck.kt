package com.dornerio.tbapp.notifications.notificationTypes.services

/** Runs [block] only when every element is non-null, as the broadcasts check their intent values. */
inline fun Array<*>.checkAllPresent(block: () -> Unit) {
    if (all { it != null }) block()
}
