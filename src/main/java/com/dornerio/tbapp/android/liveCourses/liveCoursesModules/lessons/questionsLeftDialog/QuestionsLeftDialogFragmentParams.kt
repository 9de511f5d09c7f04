package com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.questionsLeftDialog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the questions-left prompt is about: the entity (e.g. a practice), its kind and how many questions are still open. */
@Parcelize
data class QuestionsLeftDialogFragmentParams(
    val entityId: String?,
    val entityType: String,
    val questionsLeft: String
) : Parcelable
