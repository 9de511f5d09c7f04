/*
 * Holds an Int title and analyticsScreen, which screen returns unchanged.
 */
package com.dornerio.tbapp.models.testSeries.explore

import androidx.annotation.Keep

@Keep
data class LivePanelSectionTitleViewType(
    val title: Int = 0,
    val analyticsScreen: String = ""
) {
    val screen: String get() = analyticsScreen
}
