/*
 * One promotion component of a goal page: its visibility, texts, image, background colours, UI
 * type and deeplink; every field is optional except isVisible.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

@Keep
data class ComponentStateItems(
    val ctaText: String? = null,
    val image: String? = null,
    val isVisible: Boolean = false,
    val title: String? = null,
    val description: String? = null,
    val type: String? = null,
    val bgColors: List<String>? = null,
    val uiType: String? = null,
    val deeplink: String? = null
)
