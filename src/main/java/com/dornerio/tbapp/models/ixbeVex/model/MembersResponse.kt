package com.dornerio.tbapp.models.ixbeVex.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The profiles of a chat's members. */
@Keep
data class MembersResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: List<Member?> = emptyList()
)
