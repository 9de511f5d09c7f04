/*
 * Gson model of an exam in the paper lists. The id, properties and stats come from JSON. The var
 * fields (position, first and last flags, super flag, goal id and title) carry no @SerializedName
 * and are mutable, so they can be set after parsing.
 */
package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** An exam with its previous year papers, as the paper lists show it. */
@Keep
data class Target(
    @field:SerializedName("_id") val id: String? = null,
    @field:SerializedName("properties") val properties: Properties? = null,
    @field:SerializedName("stats") val stats: Stats? = null,
    var position: Int = 0,
    var isFirstItem: Boolean = false,
    var isLastItem: Boolean = false,
    var isSuper: Boolean = false,
    var goalId: String? = null,
    var goalTitle: String? = null
) {
    /**
     * The display title and logo URL string; either may be null.
     */
    @Keep
    data class Properties(
        @field:SerializedName("title") val title: String? = null,
        @field:SerializedName("logo") val logo: String? = null
    )

    /**
     * The paper count is nested as stats.pypCount.count.
     */
    @Keep
    data class Stats(@field:SerializedName("pypCount") val pypCount: Count? = null)

    /**
     * A null count means the key was absent, as opposed to zero papers.
     */
    @Keep
    data class Count(@field:SerializedName("count") val count: Int? = null)
}
