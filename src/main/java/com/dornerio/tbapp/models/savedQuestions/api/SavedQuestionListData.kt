package com.dornerio.tbapp.models.savedQuestions.api

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/** A saved question: its content, concepts, languages and votes, as the saved questions list shows it. */
@Keep
@Parcelize
data class SavedQuestionListData(
    @field:SerializedName("client") val client: String? = null,
    @field:SerializedName("createdOn") val createdOn: String? = null,
    @field:SerializedName("data") var data: QuestionContent? = null,
    @field:SerializedName("entity") val entity: String? = null,
    @field:SerializedName("globalConcepts") val globalConcepts: List<GlobalConcept>? = null,
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("isAttempted") val isAttempted: Boolean? = null,
    @field:SerializedName("lang") val language: String? = null,
    @field:SerializedName("languages") val languages: List<String>? = null,
    @field:SerializedName("qid") val qid: String? = null,
    @field:SerializedName("sid") val sid: String? = null,
    @field:SerializedName("title") var title: String? = null,
    @field:SerializedName("updatedOn") val updatedOn: String? = null,
    @field:SerializedName("likeCount") val likeCount: Int? = null,
    @field:SerializedName("disLikeCount") val disLikeCount: Int? = null,
    @field:SerializedName("type") val questionType: String? = null,
    @field:SerializedName("isNum") val isNum: Boolean? = null,
    @field:SerializedName("tips") val tips: String? = null,
    @field:SerializedName("vote") var vote: Int = 0,
    @field:SerializedName("score") var score: Double? = null,
    var firstElement: Boolean = false,
    var lastElement: Boolean = false
) : Parcelable
