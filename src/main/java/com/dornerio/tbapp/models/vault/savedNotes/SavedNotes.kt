/*
 * Gson wrapper for the saved lesson notes: a success flag and a data object holding the note list.
 */
package com.dornerio.tbapp.models.vault.savedNotes

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One page of the student's saved lesson notes. */
@Keep
data class SavedNotes(
    @field:SerializedName("success") val success: Boolean = false,
    @field:SerializedName("data") val data: Data? = null
) {
    /**
     * Both levels default to null, so a missing key gives null, not an empty list.
     */
    @Keep
    data class Data(
        @field:SerializedName("studentNotes") val studentNotes: List<StudentNote>? = null
    )
}
