package com.dornerio.tbapp.models.savedQuestions.api.savedItems

import androidx.annotation.Keep
import com.dornerio.tbapp.models.savedQuestions.api.SavedQuestionListData
import com.dornerio.tbapp.models.vault.savedNotes.StudentNoteForUserLibrary
import yl.c_2

/**
 * A page of the student's saved items, as the saved-entities endpoints send it: each endpoint
 * fills the list of its kind (lessons, questions, own notes, articles, videos, notes, or every
 * kind mixed in savedEntities), with the search id of a search.
 */
@Keep
data class SavedEntityData(
    @field:c_2("zalsaTix") val zalsaTix: List<SavedLessonListData>? = null,
    @field:c_2("savedQuestions") val savedQuestions: List<SavedQuestionListData>? = null,
    @field:c_2("studentNotes") val studentNotes: List<StudentNoteForUserLibrary>? = null,
    @field:c_2("savedArticles") val savedArticles: List<SavedArticleListData>? = null,
    @field:c_2("savedVideos") val savedVideos: List<SavedEntityListData>? = null,
    @field:c_2("savedNotes") val savedNotes: List<SavedNotesListData>? = null,
    @field:c_2("savedEntities") val savedEntities: List<SavedEntity>? = null,
    @field:c_2("searchId") val searchId: String? = null
)
