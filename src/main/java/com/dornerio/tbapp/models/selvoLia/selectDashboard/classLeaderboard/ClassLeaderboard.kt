package com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A class's leaderboard: the all-time board (boardInfo, leaderboard) and the current board
 * (currBoardInfo, currentLeaders) with the student's own place on each, the best values in the
 * batch, and the names and pictures of the students by id (stuMap).
 */
@Keep
data class ClassLeaderboard(
    @SerializedName("data")
    val data: Data? = null
) {
    @Keep
    data class Data(
        @SerializedName("boardInfo")
        val boardInfo: BoardInfo? = null,
        @SerializedName("currBoardInfo")
        val currBoardInfo: BoardInfo? = null,
        @SerializedName("currentLeaders")
        val currentLeaders: List<CurrentLeader>? = null,
        @SerializedName("leaderboard")
        val leaderboard: List<StudentMarkList>? = null,
        @SerializedName("maxAccuracy")
        val maxAccuracy: MaxAccuracy? = null,
        @SerializedName("maxQsAtt")
        val maxQsAtt: MaxQsAtt? = null,
        @SerializedName("maxTScore")
        val maxTScore: MaxTScore? = null,
        @SerializedName("maxTimeSpent")
        val maxTimeSpent: MaxTimeSpent? = null,
        @SerializedName("stuMap")
        val stuMap: HashMap<String, StuMapsData>? = null
    )

    /** One board: how many students are on it and the student's own marks and rank. */
    @Keep
    data class BoardInfo(
        @SerializedName("length")
        val length: Int? = null,
        @SerializedName("stuMarks")
        val stuMarks: StuMarks? = null
    )
}
