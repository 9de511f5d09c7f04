package notificationhelpers

import app.goal.state.AppPrefs

/**
 * Whether dismissed sticky notifications are put back: only while the student has notifications
 * turned on in the settings.
 */
object NotificationFeatureGate {
    fun isEnabled(): Boolean = AppPrefs.isNotificationEnabled()
}
