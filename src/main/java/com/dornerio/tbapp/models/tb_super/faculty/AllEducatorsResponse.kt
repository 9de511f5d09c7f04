package com.dornerio.tbapp.models.tb_super.faculty

import androidx.annotation.Keep
import yl.c_2

@Keep
data class AllEducatorsResponse(
    @field:c_2("success") val success: Boolean = false,
    @field:c_2("data") val data: AllEducatorPageData? = null
)
