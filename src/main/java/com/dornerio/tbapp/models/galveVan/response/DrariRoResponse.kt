package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The student's recently read notes. */
@Keep
data class DrariRoResponse(
    @field:SerializedName("notes") val notes: List<Note>? = null
)
