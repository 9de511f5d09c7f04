package com.dornerio.tbapp.models.liveClassPolling.summary

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * How the class answered one live poll question: the counts (stats: per option, or correct /
 * incorrect), the question type, the correct option (co) or options (maco), the accepted range of a
 * numerical question, the student's own answer (studentsDetail, first entry) and the question's
 * leaderboard (ranker) with whether to show it and the student's line in it.
 */
@Keep
data class PrinoVexSummary(
    @SerializedName("stats") val stats: JsonElement? = null,
    @SerializedName("qType") val qType: String? = null,
    @SerializedName("co") val co: String? = null,
    @SerializedName("maco") val maco: List<Int>? = null,
    @SerializedName("range") val range: Range? = null,
    @SerializedName("studentsDetail") val studentsDetail: List<StudentsDetail>? = null,
    @SerializedName("showLeaderBoard") val showLeaderBoard: Boolean = false,
    @SerializedName("showMyInfoInLeaderBoard") val showMyInfoInLeaderBoard: Boolean = false,
    @SerializedName("ranker") val ranker: List<Ranker>? = null
) {
    @Keep
    data class Range(
        @SerializedName("start") val start: String? = null,
        @SerializedName("end") val end: String? = null
    )
}
