package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import yl.c_2

/** The server's answer with the order of a page's components and its menu. */
@Keep
data class ComponentSequenceResponse(
    @field:c_2("success") val success: Boolean = false,
    @field:c_2("data") val data: ComponentSequenceData = ComponentSequenceData(null, null)
)
