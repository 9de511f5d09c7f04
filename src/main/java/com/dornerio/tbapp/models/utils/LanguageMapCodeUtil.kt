package com.dornerio.tbapp.models.utils

import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion

/** Language names and codes of practice questions ("hn" is Hindi). */
object LanguageMapCodeUtil {
    /** The code questions are numbered and laid out in, whatever language is shown. */
    @JvmField
    var defaultlanguage: String = "en"

    @JvmStatic
    fun getDefaultlanguage(): String = defaultlanguage

    private val codesByName = mapOf(
        "English" to "en", "Hindi" to "hn", "Assamese" to "as", "Bengali" to "bn",
        "Gujarati" to "gu", "Kannada" to "kn", "Malayalam" to "ml", "Marathi" to "mr",
        "Oria" to "or", "Punjabi" to "pa", "Tamil" to "ta", "Telugu" to "te", "Urdu" to "ur",
        "Sanskrit" to "sa"
    )

    /** The code of a language name such as "Hindi"; null for an unknown name. */
    @JvmStatic
    fun getLangCodeFromLanguage(language: String?): String? = codesByName[language]

    /** A question's content by language code, for the languages the question carries. */
    @JvmStatic
    fun getMapForLangCode(question: CytaNoQuestion) = with(question) {
        mapOf(
            "en" to en, "hn" to hn, "bn" to bn, "mr" to mr, "te" to te, "as" to asa, "gu" to gu,
            "kn" to kn, "ks" to ks, "kok" to kok, "ml" to ml, "mni" to mni, "ne" to ne, "or" to or,
            "pa" to pa, "sd" to sd, "ta" to ta, "ur" to ur, "sat" to sat, "mai" to mai, "brx" to brx,
            "doi" to doi, "sa" to sa, "grt" to grt, "lus" to lus, "bo" to bo, "trp" to trp, "kha" to kha
        )
    }
}
