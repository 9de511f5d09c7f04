/*
 * Gson maps the all-educators response. success defaults to false, and data, which holds the
 * faculties, may be null.
 */
package com.dornerio.tbapp.models.tb_super.faculty

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AllEducatorsResponse(
    @field:SerializedName("success") val success: Boolean = false,
    @field:SerializedName("data") val data: AllEducatorPageData? = null
)
