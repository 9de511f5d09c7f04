package com.dornerio.tbapp.models.tests.attempt

import androidx.annotation.Keep

/** A question of a test attempt: its content, marks, type, place in the test and the student's answer. */
@Keep
class QuestionDetails(
    var elapsedTime: Long = 0L,
    var formattedCurrentQuestion: String = "",
    var isAttempted: Boolean = false,
    var isBookmarked: Boolean = false,
    var isComp: Boolean = false,
    var isMAMCQ: Boolean = false,
    var isMarkedForReview: Boolean = false,
    var isNumerical: Boolean = false,
    var mCQ: Boolean = false,
    var markedResponses: MutableList<String> = mutableListOf(),
    var negMarks: Float = 0f,
    var posMarks: Float = 0f,
    var questionData: ArrayList<Any> = arrayListOf(),
    var questionId: String = "",
    var questionIndex: Int = 0,
    var questionLang: String = "",
    var questionNumber: Int = 0,
    var questionValue: String? = null,
    var sSSNo: Int = 0,
    var sectionNumber: Int = 0,
    var subjectLang: Boolean = false
) {
    /** The same flag as [mCQ]. */
    val isMCQ: Boolean
        get() = mCQ

    /** The same flag as [isBookmarked], under the name the repository sets it by. */
    var bookmarked: Boolean
        @JvmName("bookmarkedFlag") get() = isBookmarked
        @JvmName("bookmarkedFlag") set(value) { isBookmarked = value }
}
