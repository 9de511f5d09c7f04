/*
 * Maps an English language name to a short language code with one when expression. All three entry
 * points return the same result. Null and any unlisted name fall back to "en".
 */
package com.dornerio.tbapp.base

class LanguageCodes {
    companion object {
        /**
         * Matching is exact and case-sensitive, so "hindi" or " Hindi" falls to the else branch
         * and yields "en".
         */
        fun codeFor(language: String?): String = when (language) {
            "Hindi" -> "hn"
            "English" -> "en"
            "Nepali" -> "ne"
            "Punjabi" -> "pa"
            "Sindhi" -> "sd"
            "Telugu" -> "te"
            "Marathi" -> "mr"
            "Gujarati" -> "gu"
            "Assamese" -> "as"
            "Malayalam" -> "ml"
            "Bodo" -> "brx"
            "Oria" -> "or"
            "Urdu" -> "ur"
            "Maithili" -> "mai"
            "Dogri" -> "doi"
            "Tamil" -> "ta"
            "Manipuri" -> "mni"
            "Kannada" -> "kn"
            "Konkani" -> "kok"
            "Kashmiri" -> "ks"
            "Bengali" -> "bn"
            "Sanskrit" -> "sa"
            "Santhali" -> "sat"
            else -> "en"
        }

        /** The same as [codeFor], under the name the question screens call. */
        fun toLanguageCode(language: String?): String = codeFor(language)

        /**
         * This is a third alias of codeFor.
         */
        fun getLanguageCode(language: String?): String = codeFor(language)
    }
}
