package app.settings.model

/**
 * The account's mobile number; an empty string when none is set.
 */
data class PhoneNumber(
    val phoneNumber: String
)
