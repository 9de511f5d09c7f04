package com.dornerio.tbapp.models.vault.savedNotes

import androidx.annotation.Keep
import yl.c_2

/** One page of the student's saved lesson notes. */
@Keep
data class SavedNotes(
    @field:c_2("success") val success: Boolean = false,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:c_2("studentNotes") val studentNotes: List<StudentNote>? = null
    )
}
