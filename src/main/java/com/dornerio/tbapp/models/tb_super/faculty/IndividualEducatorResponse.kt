package com.dornerio.tbapp.models.tb_super.faculty

import androidx.annotation.Keep
import yl.c_2

@Keep
data class IndividualEducatorResponse(
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:c_2("faculty") val faculty: GoalFaculty? = null
    )
}
