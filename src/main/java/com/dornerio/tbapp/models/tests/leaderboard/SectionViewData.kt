/*
 * A section picked on the leaderboard: its settable id and its index.
 */
package com.dornerio.tbapp.models.tests.leaderboard

import androidx.annotation.Keep

@Keep
data class SectionViewData(
    var id: String? = null,
    val position: Int = 0
)
