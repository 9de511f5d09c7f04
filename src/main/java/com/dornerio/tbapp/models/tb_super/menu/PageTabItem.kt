/*
 * Describes one tab by id, title and the UI components it holds.
 */
package com.dornerio.tbapp.models.tb_super.menu

import com.dornerio.tbapp.models.misc.UIComponent

/**
 * order, isLegacy and isHidden have non-null defaults but are nullable types, so a caller can
 * still pass null explicitly.
 */
data class PageTabItem(
        val id: String,
        val order: Float? = 0f,
        val title: String,
        val isLegacy: Boolean? = false,
        val isHidden: Boolean? = false,
        val components: List<UIComponent>
)
