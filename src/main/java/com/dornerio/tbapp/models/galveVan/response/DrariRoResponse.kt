package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import yl.c_2

/** The student's recently read notes. */
@Keep
data class DrariRoResponse(
    @field:c_2("notes") val notes: List<Note>? = null
)
