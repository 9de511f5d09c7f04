/*
 * Gson fills these classes from the stage leaderboard JSON. Every field is nullable and defaults
 * to null, so a missing key simply leaves null.
 */
package com.dornerio.tbapp.models.tests.leaderboard.testSeries

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The leaderboard of a test series stage: the ranked students and the student's own rank. */
@Keep
data class GetTestSeriesLeaderBoardData(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("curTime") val curTime: String? = null,
    @field:SerializedName("data") val data: Data? = null
) {
    /**
     * myRank has the same Entry shape as the leaderboard rows and is null when the response has
     * none.
     */
    @Keep
    data class Data(
        @field:SerializedName("leaderboard") val leaderboard: List<Entry>? = null,
        @field:SerializedName("myRank") val myRank: Entry? = null
    )

    /**
     * One ranked student: name, picture in image, rank, and marks as a Double.
     */
    @Keep
    data class Entry(
        @field:SerializedName("sid") val sid: String? = null,
        @field:SerializedName("name") val name: String? = null,
        @field:SerializedName("image") val image: String? = null,
        @field:SerializedName("rank") val rank: Int? = null,
        @field:SerializedName("marks") val marks: Double? = null
    )
}
