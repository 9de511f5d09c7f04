package com.dornerio.tbapp.models.exam.examScreen

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * A tile of the exam screen's header grid: its icon, title, a notification badge count (hidden at
 * 0), the tile's background tint and its click listener.
 */
data class GridHeaderModel(
    @DrawableRes val imgRes: Int,
    val title: String,
    val badgeCount: Int = 0,
    @ColorRes val backgroundColor: Int,
    val listener: View.OnClickListener? = null
)
