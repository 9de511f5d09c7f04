package com.dornerio.tbapp.base.utils

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import com.dornerio.tbapp.ui.R

/**
 * Shows [iconRes] as the toolbar's navigation icon and returns the view that shows it, so that the
 * caller can set its click: the toolbar's own back image when its layout has one, else the
 * Toolbar's navigation button (the toolbar itself if none is found).
 */
fun Toolbar.applyIcon(@DrawableRes iconRes: Int): View {
    val ownIcon: ImageView? = findViewById(R.id.toolbar_navigation_iv) ?: findViewById(R.id.back_arrow_iv)
    if (ownIcon != null) {
        ownIcon.setImageResource(iconRes)
        return ownIcon
    }
    setNavigationIcon(iconRes)
    val icon = navigationIcon
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        if (child is ImageButton && child.drawable === icon) return child
    }
    return this
}

/** The resource id that the theme attribute [attr] points to (0 when it is not set). */
fun Context.getStyledResourceId(@AttrRes attr: Int): Int = ThemeUtils.getStyledResourceId(this, attr)
