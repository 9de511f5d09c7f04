package com.dornerio.tbapp.models.livePanel.model

/**
 * The horizontal category row of the live panel: its items (categories and a trailing item).
 */
data class HorizontalRv(
    val items: List<Any>
)
