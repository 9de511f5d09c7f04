package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import yl.c_2

/** A tag (subject, chapter, ...) that a doubt is filed under. */
@Keep
data class DorlaVia(
    @field:c_2("_id") var id: String? = null,
    @field:c_2("name") var name: String? = null,
    @field:c_2("type") var type: String? = null
)
