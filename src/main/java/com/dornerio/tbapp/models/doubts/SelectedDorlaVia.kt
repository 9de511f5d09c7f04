package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep
import yl.c_2

/** A tag chosen for a doubt, as sent with it. */
@Keep
data class SelectedDorlaVia(
    @field:c_2("_id") val id: String? = null,
    @field:c_2("name") val name: String? = null,
    @field:c_2("type") val type: String? = null
)
