package com.dornerio.tbapp.models.courseVideo.notes.models.GetUserModuleNotesResponse

import androidx.annotation.Keep
import yl.c_2

/** The notes the student saved on a module (video). */
@Keep
data class GetUserModuleNotesResponse(
    @field:c_2("data") val data: Data = Data()
) {
    @Keep
    data class Data(
        @field:c_2("moduleNotes") val moduleNotes: ModuleNotes = ModuleNotes()
    )

    @Keep
    data class ModuleNotes(
        @field:c_2("note") val note: MutableList<Note>? = null
    )
}
