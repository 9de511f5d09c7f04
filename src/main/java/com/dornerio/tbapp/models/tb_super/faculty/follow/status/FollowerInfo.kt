package com.dornerio.tbapp.models.tb_super.faculty.follow.status

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Present when the student follows the faculty. */
@Keep
data class FollowerInfo(
    @field:SerializedName("_id") val id: String? = null
)
