package com.dornerio.tbapp.models.ixbeVex.model.moduleUpdate

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The server's answer to a module progress update. */
@Keep
data class ModuleUpdate(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("message") val message: String? = null
)
