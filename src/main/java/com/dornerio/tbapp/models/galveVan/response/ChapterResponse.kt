package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import yl.c_2

@Keep
data class ChapterResponse(
    @field:c_2("chapter") val chapter: Chapter? = null
)
