/*
 * Groups the email id and phone number settings values together.
 */
package app.settings.model

data class GeneralSettings(
    val emailId: EmailId,
    val phoneNumber: PhoneNumber
)
