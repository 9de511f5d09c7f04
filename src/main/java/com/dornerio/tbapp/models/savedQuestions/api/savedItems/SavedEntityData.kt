package com.dornerio.tbapp.models.savedQuestions.api.savedItems

import androidx.annotation.Keep
import com.dornerio.tbapp.models.savedQuestions.api.SavedQuestionListData
import com.dornerio.tbapp.models.vault.savedNotes.StudentNoteForUserLibrary
import com.google.gson.annotations.SerializedName

/**
 * A page of the student's saved items, as the saved-entities endpoints send it: each endpoint
 * fills the list of its kind (lessons, questions, own notes, articles, videos, notes, or every
 * kind mixed in savedEntities), with the search id of a search.
 */
@Keep
data class SavedEntityData(
    @field:SerializedName("zalsaTix") val zalsaTix: List<SavedLessonListData>? = null,
    @field:SerializedName("savedQuestions") val savedQuestions: List<SavedQuestionListData>? = null,
    @field:SerializedName("studentNotes") val studentNotes: List<StudentNoteForUserLibrary>? = null,
    @field:SerializedName("savedArticles") val savedArticles: List<SavedArticleListData>? = null,
    @field:SerializedName("savedVideos") val savedVideos: List<SavedEntityListData>? = null,
    @field:SerializedName("savedNotes") val savedNotes: List<SavedNotesListData>? = null,
    @field:SerializedName("savedEntities") val savedEntities: List<SavedEntity>? = null,
    @field:SerializedName("searchId") val searchId: String? = null
)
