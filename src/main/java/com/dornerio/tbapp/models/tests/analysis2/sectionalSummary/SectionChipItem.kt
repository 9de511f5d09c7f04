/*
 * One section chip; isSelected is a var, so the selection changes in place.
 */
package com.dornerio.tbapp.models.tests.analysis2.sectionalSummary

import androidx.annotation.Keep

@Keep
data class SectionChipItem(
    val title: String = "",
    val sectionNo: Int = 0,
    val type: String = "",
    var isSelected: Boolean = false
)
