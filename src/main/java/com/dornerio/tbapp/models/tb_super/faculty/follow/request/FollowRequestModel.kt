package com.dornerio.tbapp.models.tb_super.faculty.follow.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Asks to follow or unfollow a faculty for a student. */
@Keep
data class FollowRequestModel(
    @field:SerializedName("facultyId") val facultyId: String,
    @field:SerializedName("student") val student: String?
)
