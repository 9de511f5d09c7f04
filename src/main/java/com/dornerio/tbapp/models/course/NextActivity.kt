/*
 * Parcelable model of a course module's next activity: its type, name and id, its timing strings,
 * the batch, extra days, and flags on the course kind, live quiz and progress.
 */
package com.dornerio.tbapp.models.course

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * The timing fields are strings that default to empty rather than null. The curTime field keeps
 * the same rule through its setter.
 */
@Keep
@Parcelize
data class NextActivity(
    var isSameLesson: Boolean = false,
    var isVideoEnded: Boolean = false,
    val callback: String? = null,
    val isDemoClass: Boolean = false,
    var type: String = "",
    val deadline: String = "",
    var availableFrom: String = "",
    var name: String = "",
    val isBeingProcessed: Boolean = false,
    val quizDeadlineTiming: String = "",
    @field:SerializedName("_id") var id: String = "",
    val batchId: String = "",
    val extraDays: Int = 0,
    @set:JvmName("setCurTimeField") var curTime: String = "",
    val isSkillCourse: Boolean = false,
    val isCareerProgram: Boolean = false,
    val isOnlySubsection: Boolean = false,
    val hasFinishedLiveQuiz: Boolean = false,
    val progressStatus: Int = 0,
    val disciplineId: String? = null
) : Parcelable {
    /**
     * Accepts null from callers and stores an empty string instead, so curTime stays non-null. The
     * generated setter is renamed to setCurTimeField, which frees this name.
     */
    fun setCurTime(time: String?) { curTime = time.orEmpty() }
}
