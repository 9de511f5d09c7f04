package com.dornerio.tbapp.models.tests.draroTo

import androidx.annotation.Keep
import com.dornerio.tbapp.models.exam.liveVideosReponse.TargetGroup
import com.google.gson.annotations.SerializedName

/**
 * The mini analysis of a finished test or quiz: the test (id, name, "TEST" or "QUIZ"), the marks
 * scored out of its maximum, the exams (targets) it belongs to, whether it is free or live, and
 * whether its analysis is out. shouldShowWAReportCard is screen state (not read from the server).
 */
@Keep
data class DraroTo(
    @SerializedName("tid") val tid: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("type") val type: String = "",
    @SerializedName("marks") val marks: Double = 0.0,
    @SerializedName("maxMarks") val maxMarks: Int = 0,
    @SerializedName("target") val target: List<TargetGroup>? = null,
    @SerializedName("isFree") val isFree: Boolean = false,
    @SerializedName("isLive") val isLive: Boolean? = null,
    @SerializedName("isAnalysisGenerated") val isAnalysisGenerated: Boolean? = null,
    @SerializedName("isOutlier") val isOutlier: Boolean = false,
    @Transient var shouldShowWAReportCard: Boolean = false
)
