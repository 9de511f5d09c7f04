package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassOnDashboard

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import yl.c_2

/** The label shown on a grouping tag, with its colours in the light and dark themes. */
@Keep
@Parcelize
data class MasterclassGroupingTagLabel(
    @field:c_2("title") val title: String? = null,
    @field:c_2("bgColor") val bgColor: String? = null,
    @field:c_2("textColor") val textColor: String? = null,
    @field:c_2("darkBgColor") val darkBgColor: String? = null,
    @field:c_2("darkTextColor") val darkTextColor: String? = null
) : Parcelable {
    /** The background as a list of gradient colours: the one background colour, or null when there is none. */
    val bgColorsList: List<String>? get() = bgColor?.let { listOf(it) }

    /** The dark-theme background as a list of gradient colours, like [bgColorsList]. */
    val darkBgColorsList: List<String>? get() = darkBgColor?.let { listOf(it) }
}
