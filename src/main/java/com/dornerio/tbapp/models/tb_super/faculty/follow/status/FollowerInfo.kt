package com.dornerio.tbapp.models.tb_super.faculty.follow.status

import androidx.annotation.Keep
import yl.c_2

/** Present when the student follows the faculty. */
@Keep
data class FollowerInfo(
    @field:c_2("_id") val id: String? = null
)
