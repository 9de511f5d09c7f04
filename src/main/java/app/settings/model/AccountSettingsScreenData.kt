package app.settings.model

/**
 * The rows of the account settings screen, in display order.
 */
data class AccountSettingsScreenData(
    val items: List<Any>
)
