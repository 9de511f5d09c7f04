package com.dornerio.tbapp.models.tb_super.faculty.follow.status

import androidx.annotation.Keep
import yl.c_2

@Keep
data class FacultyFollowStatusResponse(
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:c_2("followerInfo") val followerInfo: FollowerInfo? = null
    )
}
