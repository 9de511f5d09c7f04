/*
 * Holds on/off flags for push notifications, sound and vibration.
 */
package app.settings.model

data class Notifications2(
    val arePushNotificationsOn: Boolean,
    val isSoundOn: Boolean,
    val isVibrationOn: Boolean
)
