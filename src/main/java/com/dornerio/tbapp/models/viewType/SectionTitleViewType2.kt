package com.dornerio.tbapp.models.viewType

import android.content.Context
import androidx.annotation.StringRes
import androidx.annotation.StyleRes

/**
 * A section title row: its text, or the string resource it comes from (titleSource tells which),
 * the text style, an optional action (a string resource, -1 or null for none) and the item it heads.
 */
data class SectionTitleViewType2(
    val title: String?,
    @StringRes val appStringResId: Int?,
    @StyleRes val style: Int,
    val titleSource: String,
    val cta: Int? = null,
    val subtitle: String? = null,
    var examName: String? = null,
    var type: String? = null,
    /** The item the section is about, handed on when its action is tapped. */
    var any: Any? = null
) {
    fun getTitle(context: Context): String =
        title ?: appStringResId?.let { context.getString(it) } ?: ""
}
