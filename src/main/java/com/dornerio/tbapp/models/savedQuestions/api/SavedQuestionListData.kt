package com.dornerio.tbapp.models.savedQuestions.api

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import yl.c_2

/** A saved question: its content, concepts, languages and votes, as the saved questions list shows it. */
@Keep
@Parcelize
data class SavedQuestionListData(
    @field:c_2("client") val client: String? = null,
    @field:c_2("createdOn") val createdOn: String? = null,
    @field:c_2("data") var data: QuestionContent? = null,
    @field:c_2("entity") val entity: String? = null,
    @field:c_2("globalConcepts") val globalConcepts: List<GlobalConcept>? = null,
    @field:c_2("id") val id: String? = null,
    @field:c_2("isAttempted") val isAttempted: Boolean? = null,
    @field:c_2("lang") val language: String? = null,
    @field:c_2("languages") val languages: List<String>? = null,
    @field:c_2("qid") val qid: String? = null,
    @field:c_2("sid") val sid: String? = null,
    @field:c_2("title") var title: String? = null,
    @field:c_2("updatedOn") val updatedOn: String? = null,
    @field:c_2("likeCount") val likeCount: Int? = null,
    @field:c_2("disLikeCount") val disLikeCount: Int? = null,
    @field:c_2("type") val questionType: String? = null,
    @field:c_2("isNum") val isNum: Boolean? = null,
    @field:c_2("tips") val tips: String? = null,
    @field:c_2("vote") var vote: Int = 0,
    @field:c_2("score") var score: Double? = null,
    var firstElement: Boolean = false,
    var lastElement: Boolean = false
) : Parcelable
