package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import yl.c_2

@Keep
data class Subject(
    @field:c_2("_id") val id: String = "",
    val properties: Chapter.Properties? = null,
    val meta: Meta? = null
)
