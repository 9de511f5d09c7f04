package com.dornerio.tbapp.models.testbookSelect

import androidx.annotation.Keep

/** The rows of a skill dashboard tab, in the order they are shown. */
@Keep
data class SkillDashboardData(var list: MutableList<Any> = mutableListOf())
