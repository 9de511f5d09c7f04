package com.dornerio.tbapp.models.ixbeVex.model.moduleUpdate

import androidx.annotation.Keep
import yl.c_2

/** The server's answer to a module progress update. */
@Keep
data class ModuleUpdate(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("message") val message: String? = null
)
