package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import yl.c_2

/** The server's answer with the pass page content. */
@Keep
data class PassesPageResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: PassesPageData? = null
)
