package com.dornerio.tbapp.models.ixbeVex.modulesList

import androidx.annotation.Keep
import yl.c_2

/** A teacher of a module. */
@Keep
data class Instructor(
    @field:c_2("_id") val id: String? = null,
    @field:c_2("name") val name: String? = null,
    @field:c_2("image") val image: String? = null,
    @field:c_2("companyLogo") val companyLogo: String? = null,
    @field:c_2("shortBio") val shortBio: String? = null
)
