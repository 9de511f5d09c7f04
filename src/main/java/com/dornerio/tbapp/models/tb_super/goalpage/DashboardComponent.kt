package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

/** A generic dashboard module of a goal: a card with a link. */
@Keep
data class DashboardComponent(
    val title: String? = null,
    val description: String? = null,
    val type: String? = null,
    val link: String? = null,
    val enable: Boolean = false
)
