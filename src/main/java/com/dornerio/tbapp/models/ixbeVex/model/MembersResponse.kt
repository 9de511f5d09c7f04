package com.dornerio.tbapp.models.ixbeVex.model

import androidx.annotation.Keep
import yl.c_2

/** The profiles of a chat's members. */
@Keep
data class MembersResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: List<Member?> = emptyList()
)
