package com.dornerio.tbapp.models.courseVideo.notes.models.PostUserModulesResponse

import androidx.annotation.Keep
import yl.c_2

@Keep
data class PostUserModuleNotesResponse(
    @field:c_2("success") val success: Boolean = false
)
