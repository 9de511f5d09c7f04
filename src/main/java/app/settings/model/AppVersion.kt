package app.settings.model

/**
 * The version label shown at the end of the account settings.
 */
data class AppVersion(
    val version: String
)
