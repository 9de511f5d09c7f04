/*
 * Holds an app language choice and an alternative language, both nullable.
 */
package app.settings.model

data class AppLanguage(
    val language: String?,
    val altLang: String?
)
