package com.dornerio.tbapp.models.tb_super.faculty.follow.request

import androidx.annotation.Keep
import yl.c_2

/** Asks to follow or unfollow a faculty for a student. */
@Keep
data class FollowRequestModel(
    @field:c_2("facultyId") val facultyId: String,
    @field:c_2("student") val student: String?
)
