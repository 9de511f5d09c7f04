package com.dornerio.tbapp.models.savedQuestions.api.savedItems

import androidx.annotation.Keep
import com.dornerio.tbapp.models.savedQuestions.api.GlobalConcept
import com.dornerio.tbapp.models.savedQuestions.api.QuestionContent
import com.google.gson.annotations.SerializedName

/** One saved item of any kind (question, lesson, video, note, article), as the saved list sends it. */
@Keep
data class SavedEntity(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("entityId") val entityId: String? = null,
    @field:SerializedName("entityType") val entityType: String? = null,
    @field:SerializedName("type") val type: String? = null,
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("client") val client: String? = null,
    @field:SerializedName("sid") val sid: String? = null,
    @field:SerializedName("entity") val entity: String? = null,
    @field:SerializedName("data") val data: QuestionContent? = null,
    @field:SerializedName("globalConcepts") val globalConcepts: List<GlobalConcept>? = null,
    @field:SerializedName("lang") val lang: String? = null,
    @field:SerializedName("languages") val languages: List<String>? = null,
    @field:SerializedName("isAttempted") val isAttempted: Boolean? = null,
    @field:SerializedName("isNum") val isNum: Boolean? = null,
    @field:SerializedName("tips") val tips: String? = null,
    @field:SerializedName("likeCount") val likeCount: Int? = null,
    @field:SerializedName("disLikeCount") val disLikeCount: Int? = null,
    @field:SerializedName("createdOn") val createdOn: String? = null,
    @field:SerializedName("updatedOn") val updatedOn: String? = null,
    @field:SerializedName("savedOn") val savedOn: String? = null,
    @field:SerializedName("date") val date: String? = null,
    @field:SerializedName("parentDetails") val parentDetails: ParentDetails? = null,
    @field:SerializedName("progress") val progress: SavedItemProgress? = null,
    @field:SerializedName("duration") val duration: Long? = null,
    @field:SerializedName("ttId") val ttId: String? = null,
    @field:SerializedName("content") val content: String? = null,
    @field:SerializedName("wordCount") val wordCount: String? = null,
    @field:SerializedName("slug") val slug: String? = null
)
