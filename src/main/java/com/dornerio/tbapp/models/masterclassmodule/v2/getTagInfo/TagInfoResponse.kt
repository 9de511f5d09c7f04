package com.dornerio.tbapp.models.masterclassmodule.v2.getTagInfo

import androidx.annotation.Keep
import yl.c_2

@Keep
data class TagInfoResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: TagInfoResponseData? = null
)
