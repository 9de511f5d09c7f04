/*
 * Gson maps the classes-by-tag response. Its data uses the shared all-courses Data type and may be
 * null.
 */
package com.dornerio.tbapp.models.tb_super.courses

import androidx.annotation.Keep
import com.dornerio.tbapp.models.courses.allcourses.Data
import com.google.gson.annotations.SerializedName

@Keep
data class AllClassesByTagIdsResponse(
    @field:SerializedName("data") val data: Data? = null
)
