package com.dornerio.tbapp.models.tests.attempt

import androidx.annotation.Keep

@Keep
class QuestionDetails(
    var bookmarked: Boolean = false,
    var elapsedTime: Long = 0L,
    var formattedCurrentQuestion: String = "",
    var isAttempted: Boolean = false,
    var isBookmarked: Boolean = false,
    var isComp: Boolean = false,
    var isMAMCQ: Boolean = false,
    val isMCQ: Boolean = false,
    var isMarkedForReview: Boolean = false,
    var isNumerical: Boolean = false,
    var mCQ: Boolean = false,
    var markedResponses: List<String> = emptyList(),
    var negMarks: Float = 0f,
    var posMarks: Float = 0f,
    var questionData: ArrayList<Any> = arrayListOf(),
    var questionId: String = "",
    var questionIndex: Int = 0,
    var questionLang: String = "",
    val questionNumber: Int = 0,
    val questionValue: String? = null,
    val sSSNo: Int = 0,
    val sectionNumber: Int = 0,
    val subjectLang: String? = null
)
