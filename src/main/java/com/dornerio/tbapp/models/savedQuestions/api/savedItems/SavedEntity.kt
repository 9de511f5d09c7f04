package com.dornerio.tbapp.models.savedQuestions.api.savedItems

import androidx.annotation.Keep
import com.dornerio.tbapp.models.savedQuestions.api.GlobalConcept
import com.dornerio.tbapp.models.savedQuestions.api.QuestionContent
import yl.c_2

/** One saved item of any kind (question, lesson, video, note, article), as the saved list sends it. */
@Keep
data class SavedEntity(
    @field:c_2("id") val id: String? = null,
    @field:c_2("entityId") val entityId: String? = null,
    @field:c_2("entityType") val entityType: String? = null,
    @field:c_2("type") val type: String? = null,
    @field:c_2("title") val title: String? = null,
    @field:c_2("client") val client: String? = null,
    @field:c_2("sid") val sid: String? = null,
    @field:c_2("entity") val entity: String? = null,
    @field:c_2("data") val data: QuestionContent? = null,
    @field:c_2("globalConcepts") val globalConcepts: List<GlobalConcept>? = null,
    @field:c_2("lang") val lang: String? = null,
    @field:c_2("languages") val languages: List<String>? = null,
    @field:c_2("isAttempted") val isAttempted: Boolean? = null,
    @field:c_2("isNum") val isNum: Boolean? = null,
    @field:c_2("tips") val tips: String? = null,
    @field:c_2("likeCount") val likeCount: Int? = null,
    @field:c_2("disLikeCount") val disLikeCount: Int? = null,
    @field:c_2("createdOn") val createdOn: String? = null,
    @field:c_2("updatedOn") val updatedOn: String? = null,
    @field:c_2("savedOn") val savedOn: String? = null,
    @field:c_2("date") val date: String? = null,
    @field:c_2("parentDetails") val parentDetails: ParentDetails? = null,
    @field:c_2("progress") val progress: SavedItemProgress? = null,
    @field:c_2("duration") val duration: Long? = null,
    @field:c_2("ttId") val ttId: String? = null,
    @field:c_2("content") val content: String? = null,
    @field:c_2("wordCount") val wordCount: String? = null,
    @field:c_2("slug") val slug: String? = null
)
