package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

/** A goal's study plan; its meta holds the title and description. */
@Keep
data class StudyPlan(
    val meta: StudyPlanMeta? = null
)
