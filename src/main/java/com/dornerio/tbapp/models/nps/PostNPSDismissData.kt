package com.dornerio.tbapp.models.nps

import androidx.annotation.Keep
import yl.c_2

@Keep
data class PostNPSDismissData(
    @field:c_2("success") val success: Boolean = false
)
