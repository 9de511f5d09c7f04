/*
 * Unwraps saved notes through data, then moduleNotes, then note. The two outer levels default to
 * empty objects when their keys are absent, so only the note list itself may be null.
 */
package com.dornerio.tbapp.models.courseVideo.notes.models.GetUserModuleNotesResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The notes the student saved on a module (video). */
@Keep
data class GetUserModuleNotesResponse(
    @field:SerializedName("data") val data: Data = Data()
) {
    @Keep
    data class Data(
        @field:SerializedName("moduleNotes") val moduleNotes: ModuleNotes = ModuleNotes()
    )

    @Keep
    data class ModuleNotes(
        @field:SerializedName("note") val note: MutableList<Note>? = null
    )
}
