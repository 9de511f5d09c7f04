package com.dornerio.tbapp.models.ixbeVex.modulesList

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A teacher of a module. */
@Keep
data class Instructor(
    @field:SerializedName("_id") val id: String? = null,
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("image") val image: String? = null,
    @field:SerializedName("companyLogo") val companyLogo: String? = null,
    @field:SerializedName("shortBio") val shortBio: String? = null
)
