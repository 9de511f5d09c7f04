package com.dornerio.tbapp.models.tb_super.ObreDexLanding.StudyGroup

import androidx.annotation.Keep

import com.dornerio.tbapp.models.galveVan.response.GroupResponse

import yl.c_2

@Keep
data class GetGoalStudyGroupResponse(
        @c_2("success")
        var success: Boolean = true,
        @c_2("data")
        var data: GroupResponse,
        @c_2("curTime")
        var curTime: String = ""
)
