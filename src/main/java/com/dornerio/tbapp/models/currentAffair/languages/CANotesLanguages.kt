package com.dornerio.tbapp.models.currentAffair.languages

import androidx.annotation.Keep
import yl.c_2

/** The languages current-affairs notes are offered in. */
@Keep
data class CANotesLanguages(@field:c_2("data") val data: Data? = null) {
    @Keep
    data class Data(@field:c_2("languages") val languages: List<Language?>? = null)

    @Keep
    data class Language(@field:c_2("language") val language: String? = null)
}
