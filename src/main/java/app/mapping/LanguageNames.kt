package app.mapping

/**
 * Maps between short language codes and display names. The two functions are inverses for the
 * thirteen listed pairs.
 */
object LanguageNames {
    /**
     * Hindi uses "hn" here. Any code not listed, including "en" and empty, maps to "English".
     */
    fun toLanguageName(language: String): String = when (language) {
        "hn" -> "Hindi"
        "as" -> "Assamese"
        "bn" -> "Bengali"
        "gu" -> "Gujarati"
        "kn" -> "Kannada"
        "ml" -> "Malayalam"
        "mr" -> "Marathi"
        "or" -> "Oria"
        "pa" -> "Punjabi"
        "ta" -> "Tamil"
        "te" -> "Telugu"
        "ur" -> "Urdu"
        "sa" -> "Sanskrit"
        else -> "English"
    }

    /**
     * Unknown names map to "en", which toLanguageName in turn maps to "English".
     */
    fun toLanguageCode(language: String): String = when (language) {
        "Hindi" -> "hn"
        "Assamese" -> "as"
        "Bengali" -> "bn"
        "Gujarati" -> "gu"
        "Kannada" -> "kn"
        "Malayalam" -> "ml"
        "Marathi" -> "mr"
        "Oria" -> "or"
        "Punjabi" -> "pa"
        "Tamil" -> "ta"
        "Telugu" -> "te"
        "Urdu" -> "ur"
        "Sanskrit" -> "sa"
        else -> "en"
    }
}
