package com.dornerio.tbapp.models.tb_super.ObreDexLanding

import androidx.annotation.Keep

/** The top overview of the landing page, holding its own sections in display order. */
@Keep
data class MiniGoalOverviewComponent(
    val items: List<Any> = emptyList()
)
