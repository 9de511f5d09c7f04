/*
 * Gson model of one goal as the backend returns it, joining stats, properties, student stories,
 * PDF lists and the user's enrollment, subscription and delisting state; several JSON keys are
 * renamed to clearer Kotlin names.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.StudentStories

import java.util.ArrayList

/**
 * Gson fills this through reflection and skips the Kotlin constructor, so a missing key leaves its
 * field null or false rather than the declared default.
 */
@Keep
data class Goal(
    @SerializedName("_id") val goalId: String,
    val stats: GoalStats,
    @SerializedName("properties") val goalProperties: GoalProperties?,
    @SerializedName("studentStories") var studentStories: ArrayList<StudentStories>? = null,
    val isEnrolled: Boolean = false,
    val isSubscribed: Boolean = false,
    @SerializedName("currPdf") val currPdf: ArrayList<CurrPdf>?,
    @SerializedName("brochurePdf") val brochurePdf: ArrayList<CurrPdf>?,
    @SerializedName("studyPlanPdf") val studyPlanPdf: ArrayList<CurrPdf>? = null,
    var expiry: String? = null,
    val isDeListed: Boolean = false,
    @SerializedName("convertedGoalId") val redirectionGoalIdForDelistedCourses: String? = null,
    var goalTitle: String? = null
)
