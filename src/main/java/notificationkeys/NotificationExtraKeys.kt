package notificationkeys

/** Extra keys of the intents the notification broadcasts receive. */
object NotificationExtraKeys {
    /** The link a tapped notification opens. */
    const val deeplinkKey = "deeplink"

    /** What a scheduled notification alarm does (cancel or restore). */
    const val typeKey = "type"
}
