package com.dornerio.tbapp.models.calveDex

import androidx.annotation.Keep

/** The financial aid heading of a course page; skill courses get the green header. */
@Keep
data class VelviRaFinancialAidTitleInfo(val isSkillCourse: Boolean = false)
