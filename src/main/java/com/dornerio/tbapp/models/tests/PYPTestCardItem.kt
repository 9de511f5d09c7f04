/*
 * Row data for a PYP test card, with a target name, the total and target PYP counts, and a from
 * tag, all of which default to empty or zero.
 */
package com.dornerio.tbapp.models.tests

import androidx.annotation.Keep

@Keep
data class PYPTestCardItem(
    val targetName: String = "",
    val totalPypCount: Int = 0,
    val targetPypCount: Int = 0,
    val from: String = ""
)
