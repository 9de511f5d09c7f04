package com.dornerio.tbapp.models.savedItems

import androidx.annotation.Keep
import com.dornerio.tbapp.models.savedQuestions.api.SavedQuestionListData
import com.dornerio.tbapp.models.savedQuestions.api.savedItems.ParentDetails
import com.dornerio.tbapp.models.savedQuestions.api.savedItems.SavedEntity
import com.dornerio.tbapp.models.savedQuestions.api.savedItems.SavedEntityListData
import com.dornerio.tbapp.models.savedQuestions.api.savedItems.SavedItemProgress
import com.dornerio.tbapp.models.savedQuestions.api.savedItems.SavedLessonListData
import com.dornerio.tbapp.models.vault.savedNotes.StudentNoteForUserLibrary

/**
 * What the subtitle of a saved items row is made from: the row's kind ("Lesson", "Video",
 * "savedQuestion", "studentNotes", ...), where the item lies (parent details), the progress made in
 * it, and the saved item itself in the shape its list sends it.
 */
@Keep
data class SavedItemSubTitle(
    val type: String,
    val parentDetails: ParentDetails? = null,
    val progress: SavedItemProgress? = null,
    val savedLessonListData: SavedLessonListData? = null,
    val savedVideoListData: SavedEntityListData? = null,
    val savedQuestionListData: SavedQuestionListData? = null,
    val studentNote: StudentNoteForUserLibrary? = null,
    /** A saved video of the mixed saved entities list. */
    val savedVideo: SavedEntity? = null
)
