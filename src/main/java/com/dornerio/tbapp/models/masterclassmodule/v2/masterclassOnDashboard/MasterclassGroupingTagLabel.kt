package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassOnDashboard

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/** The label shown on a grouping tag, with its colours in the light and dark themes. */
@Keep
@Parcelize
data class MasterclassGroupingTagLabel(
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("bgColor") val bgColor: String? = null,
    @field:SerializedName("textColor") val textColor: String? = null,
    @field:SerializedName("darkBgColor") val darkBgColor: String? = null,
    @field:SerializedName("darkTextColor") val darkTextColor: String? = null
) : Parcelable {
    /** The background as a list of gradient colours: the one background colour, or null when there is none. */
    val bgColorsList: List<String>? get() = bgColor?.let { listOf(it) }

    /** The dark-theme background as a list of gradient colours, like [bgColorsList]. */
    val darkBgColorsList: List<String>? get() = darkBgColor?.let { listOf(it) }
}
