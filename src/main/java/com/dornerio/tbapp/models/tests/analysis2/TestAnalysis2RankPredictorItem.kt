package com.dornerio.tbapp.models.tests.analysis2

import androidx.annotation.Keep

/** Rank predictor: the rank that each tabulated marks value gets, and the student's own marks and rank. */
@Keep
class TestAnalysis2RankPredictorItem {
    var rankByMarks: HashMap<Double, Int> = HashMap()
    var sortedMarks: List<Double> = emptyList()
    var minMarks: Float = 0f
    var maxMarks: Float = 0f
    var testMaxMarks: Float = 0f
    var studentMarks: Float = 0f
    var studentRank: Int = 0
    var infoTooltipText: String = ""

    fun setData(rankByMarks: HashMap<Double, Int>, sortedMarks: List<Double>, xMin: Float, xMax: Float) {
        this.rankByMarks = rankByMarks
        this.sortedMarks = sortedMarks
        minMarks = xMin
        maxMarks = xMax
    }

    /** The rank of the tabulated marks value nearest to the given marks, or 0 with no table. */
    fun findClosestRank(marks: Float): Int {
        val closest = sortedMarks.minByOrNull { kotlin.math.abs(it - marks) } ?: return 0
        return rankByMarks[closest] ?: 0
    }
}
