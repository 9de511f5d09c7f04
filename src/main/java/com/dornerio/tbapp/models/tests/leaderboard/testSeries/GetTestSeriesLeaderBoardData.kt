package com.dornerio.tbapp.models.tests.leaderboard.testSeries

import androidx.annotation.Keep
import yl.c_2

/** The leaderboard of a test series stage: the ranked students and the student's own rank. */
@Keep
data class GetTestSeriesLeaderBoardData(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("curTime") val curTime: String? = null,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:c_2("leaderboard") val leaderboard: List<Entry>? = null,
        @field:c_2("myRank") val myRank: Entry? = null
    )

    @Keep
    data class Entry(
        @field:c_2("sid") val sid: String? = null,
        @field:c_2("name") val name: String? = null,
        @field:c_2("image") val image: String? = null,
        @field:c_2("rank") val rank: Int? = null,
        @field:c_2("marks") val marks: Double? = null
    )
}
