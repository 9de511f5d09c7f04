package com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard

import androidx.annotation.Keep
import json.JsonKey

/**
 * A class's leaderboard: the all-time board (boardInfo, leaderboard) and the current board
 * (currBoardInfo, currentLeaders) with the student's own place on each, the best values in the
 * batch, and the names and pictures of the students by id (stuMap).
 */
@Keep
data class ClassLeaderboard(
    @JsonKey("data")
    val data: Data? = null
) {
    @Keep
    data class Data(
        @JsonKey("boardInfo")
        val boardInfo: BoardInfo? = null,
        @JsonKey("currBoardInfo")
        val currBoardInfo: BoardInfo? = null,
        @JsonKey("currentLeaders")
        val currentLeaders: List<CurrentLeader>? = null,
        @JsonKey("leaderboard")
        val leaderboard: List<StudentMarkList>? = null,
        @JsonKey("maxAccuracy")
        val maxAccuracy: MaxAccuracy? = null,
        @JsonKey("maxQsAtt")
        val maxQsAtt: MaxQsAtt? = null,
        @JsonKey("maxTScore")
        val maxTScore: MaxTScore? = null,
        @JsonKey("maxTimeSpent")
        val maxTimeSpent: MaxTimeSpent? = null,
        @JsonKey("stuMap")
        val stuMap: HashMap<String, StuMapsData>? = null
    )

    /** One board: how many students are on it and the student's own marks and rank. */
    @Keep
    data class BoardInfo(
        @JsonKey("length")
        val length: Int? = null,
        @JsonKey("stuMarks")
        val stuMarks: StuMarks? = null
    )
}
