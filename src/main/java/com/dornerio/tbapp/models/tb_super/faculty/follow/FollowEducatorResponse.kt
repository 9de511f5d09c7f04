/*
 * Answer to a follow request: the JSON "success" flag, false unless set.
 */
package com.dornerio.tbapp.models.tb_super.faculty.follow

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FollowEducatorResponse(
    @field:SerializedName("success") val success: Boolean = false
)
