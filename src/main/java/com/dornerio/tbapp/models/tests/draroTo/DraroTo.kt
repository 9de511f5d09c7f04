package com.dornerio.tbapp.models.tests.draroTo

import androidx.annotation.Keep
import com.dornerio.tbapp.models.exam.liveVideosReponse.TargetGroup
import com.dornerio.tbapp.models.tests.PreventStartTestPopupData
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The mini analysis of a finished test or quiz: the test (id, name, "TEST" or "QUIZ"), the marks
 * scored out of its maximum, the exams (targets) it belongs to, whether it is free or live, and
 * whether its analysis is out; the attempt's rank among totalStudents, its counts, and when the result is out
 * (endTime plus analysisAfter minutes); whether it can be reattempted. shouldShowWAReportCard, isLiveModule and
 * isScholarship are screen state (not read from the server).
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
    @Transient var shouldShowWAReportCard: Boolean = false,
    @SerializedName("rank") val rank: Int = 0,
    @SerializedName("totalStudents") val totalStudents: Int = 0,
    @SerializedName("endTime") val endTime: Date = Date(0),
    @SerializedName("analysisAfter") val analysisAfter: Long = 0,
    @SerializedName("correct") val correct: Int = 0,
    @SerializedName("wrong") val wrong: Int = 0,
    @SerializedName("partial") val partial: Int = 0,
    @SerializedName("totalQues") val totalQues: Int = 0,
    @SerializedName("duration") val duration: Int = 0,
    @SerializedName("speed") val speed: Int = 0,
    @SerializedName("isReattemptable") val isReattemptable: Boolean = false,
    @SerializedName("attemptsCompleted") val attemptsCompleted: Int = 0,
    @SerializedName("maxAllowedAttempts") val maxAllowedAttempts: Int = 0,
    @SerializedName("isResumableForNextAttempt") val isResumableForNextAttempt: Boolean = false,
    @SerializedName("preventStartTestPopupDataForReattempt") val preventStartTestPopupDataForReattempt: PreventStartTestPopupData? = null,
    @SerializedName("showPassPitch") val showPassPitch: Boolean = false,
    @SerializedName("showProPitch") val showProPitch: Boolean = false,
    @SerializedName("shouldShowWAPopUp") val shouldShowWAPopUp: Boolean = false,
    @SerializedName("globalWeldeZo") val globalWeldeZo: Boolean = false,
    @Transient var isLiveModule: Boolean = false,
    @Transient var isScholarship: Boolean = false
)
