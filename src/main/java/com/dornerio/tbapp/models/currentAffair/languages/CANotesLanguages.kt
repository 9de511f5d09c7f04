/*
 * Gson reads the offered languages from data.languages.
 */
package com.dornerio.tbapp.models.currentAffair.languages

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The languages current-affairs notes are offered in. */
@Keep
data class CANotesLanguages(@field:SerializedName("data") val data: Data? = null) {
    /**
     * The list and each of its entries may be null.
     */
    @Keep
    data class Data(@field:SerializedName("languages") val languages: List<Language?>? = null)

    /**
     * One language name as the server sends it.
     */
    @Keep
    data class Language(@field:SerializedName("language") val language: String? = null)
}
