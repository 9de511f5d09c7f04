package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import yl.c_2

/** An exam with its previous year papers, as the paper lists show it. */
@Keep
data class Target(
    @field:c_2("_id") val id: String? = null,
    @field:c_2("properties") val properties: Properties? = null,
    @field:c_2("stats") val stats: Stats? = null,
    var position: Int = 0,
    var isFirstItem: Boolean = false,
    var isLastItem: Boolean = false,
    var isSuper: Boolean = false,
    var goalId: String? = null,
    var goalTitle: String? = null
) {
    @Keep
    data class Properties(
        @field:c_2("title") val title: String? = null,
        @field:c_2("logo") val logo: String? = null
    )

    @Keep
    data class Stats(@field:c_2("pypCount") val pypCount: Count? = null)

    @Keep
    data class Count(@field:c_2("count") val count: Int? = null)
}
