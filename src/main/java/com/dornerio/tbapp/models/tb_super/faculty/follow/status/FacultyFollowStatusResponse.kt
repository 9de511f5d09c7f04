/*
 * Reads a faculty's follow status from JSON data.followerInfo; both levels are nullable, so
 * callers check data and followerInfo in turn.
 */
package com.dornerio.tbapp.models.tb_super.faculty.follow.status

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FacultyFollowStatusResponse(
    @field:SerializedName("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:SerializedName("followerInfo") val followerInfo: FollowerInfo? = null
    )
}
