package com.dornerio.tbapp.models.tb_super.faculty

import androidx.annotation.Keep
import yl.c_2

@Keep
data class GoalSubjectsResponse(
    @field:c_2("data") val data: GoalSubjectData? = null
)
