package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

/** The title and description shown over a goal's study plan. */
@Keep
data class StudyPlanMeta(
    val title: String? = null,
    val description: String? = null
)
