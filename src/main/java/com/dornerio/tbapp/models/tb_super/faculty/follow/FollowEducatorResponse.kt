package com.dornerio.tbapp.models.tb_super.faculty.follow

import androidx.annotation.Keep
import yl.c_2

@Keep
data class FollowEducatorResponse(
    @field:c_2("success") val success: Boolean = false
)
