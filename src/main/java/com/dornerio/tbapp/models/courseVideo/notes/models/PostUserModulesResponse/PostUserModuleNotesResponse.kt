/*
 * Holds the server's answer to posted module notes as one success flag, false when the key is
 * absent.
 */
package com.dornerio.tbapp.models.courseVideo.notes.models.PostUserModulesResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PostUserModuleNotesResponse(
    @field:SerializedName("success") val success: Boolean = false
)
