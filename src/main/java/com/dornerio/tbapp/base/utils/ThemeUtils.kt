package com.dornerio.tbapp.base.utils

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

/** Reads values of theme attributes: colours, and the resources (drawables, styles) they point to. */
object ThemeUtils {

    private fun resolve(context: Context?, @AttrRes attr: Int): TypedValue? {
        context ?: return null
        val value = TypedValue()
        return if (context.theme.resolveAttribute(attr, value, true)) value else null
    }

    /** The colour the attribute holds, also when it points to a colour resource or selector. */
    @JvmStatic
    @ColorInt
    fun getThemeValue(context: Context?, @AttrRes attr: Int): Int {
        context ?: return 0
        val value = resolve(context, attr) ?: return 0
        if (value.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) return value.data
        if (value.resourceId != 0) {
            return ContextCompat.getColorStateList(context, value.resourceId)?.defaultColor ?: 0
        }
        return value.data
    }

    /** The resource id the attribute points to (a drawable, colour or style), or 0. */
    @JvmStatic
    fun getStyledResourceId(context: Context?, @AttrRes attr: Int): Int = resolve(context, attr)?.resourceId ?: 0

    @JvmStatic
    fun getThemeResourceId(context: Context?, @AttrRes attr: Int): Int = getStyledResourceId(context, attr)

    @JvmStatic
    fun getResourceIdFromAttr(context: Context?, @AttrRes attr: Int): Int = getStyledResourceId(context, attr)

    @JvmStatic
    fun getResourceId(context: Context?, @AttrRes attr: Int): Int = getStyledResourceId(context, attr)

    @JvmStatic
    fun getResId(context: Context?, @AttrRes attr: Int): Int = getStyledResourceId(context, attr)

    @JvmStatic
    fun resolveAttribute(context: Context?, @AttrRes attr: Int): Int = getStyledResourceId(context, attr)

    /** The attribute's colour as "#RRGGBB", for HTML and CSS. */
    @JvmStatic
    fun getThemeColorHex(context: Context?, @AttrRes attr: Int): String =
        String.format("#%06X", 0xFFFFFF and getThemeValue(context, attr))

    @JvmStatic
    fun getColorRGBHexFromTheme(context: Context?, @AttrRes attr: Int): String = getThemeColorHex(context, attr)
}
