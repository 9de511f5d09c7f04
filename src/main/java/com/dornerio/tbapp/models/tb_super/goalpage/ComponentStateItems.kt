package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

@Keep
data class ComponentStateItems(
    val ctaText: String? = null,
    val image: Int = 0,
    val isVisible: Boolean = false,
    val title: String? = null
)
