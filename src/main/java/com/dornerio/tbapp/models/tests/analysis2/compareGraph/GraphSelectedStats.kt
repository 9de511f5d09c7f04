package com.dornerio.tbapp.models.tests.analysis2.compareGraph

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

/** One bar of the compare graph: its value, label and background; showClubs marks the student's own bar. */
@Keep
data class GraphSelectedStats(
    val prop: Float = 0f,
    val label: String = "",
    @DrawableRes val backgroundRes: Int = 0,
    val showClubs: Boolean = false
) {
    val stat: Int get() = prop.toInt()
    val bg: Int get() = backgroundRes
    val type: String get() = label
    val isForUser: Boolean get() = showClubs
}
