/*
 * Wraps a nullable email id string as a settings value.
 */
package app.settings.model

data class EmailId(
    val emailId: String?
)
