package com.dornerio.tbapp.base

/** Language names for the question screens, from the codes that LanguageCodes gives them. */
object LanguageUtils {

    private val NAMES = listOf(
        "Hindi", "English", "Nepali", "Punjabi", "Sindhi", "Telugu", "Marathi", "Gujarati", "Assamese",
        "Malayalam", "Bodo", "Oria", "Urdu", "Maithili", "Dogri", "Tamil", "Manipuri", "Kannada",
        "Konkani", "Kashmiri", "Bengali", "Sanskrit", "Santhali"
    )

    /**
     * The display name of a language given by its code ("hn" gives "Hindi"); a language already
     * given by its name comes back as it is ("hi" is Hindi too, as LocaleManager reads it), and null or an unknown code gives "English".
     */
    @JvmStatic
    fun getLanguageName(language: String?): String {
        if (language != null && NAMES.contains(language)) return language
        if (language == "hi") return "Hindi"
        return NAMES.firstOrNull { LanguageCodes.codeFor(it) == language } ?: "English"
    }
}
