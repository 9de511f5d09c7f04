/*
 * A reply with a success flag, false when the key is missing, and an optional server message.
 */
package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.postSelectedGroupTag

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MasterclassSelectedGroupTagResponse(
    @field:SerializedName("success") val success: Boolean = false,
    @field:SerializedName("message") val message: String? = null
)
