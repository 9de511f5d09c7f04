/*
 * Holds a quiz language choice and an alternative language, both nullable.
 */
package app.settings.model

data class QuizLanguage(
    val language: String?,
    val altLang: String?
)
