package com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.entitiesSkipped

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the "modules left in this lesson" dialog and sheet are opened with. */
@Parcelize
data class EntitiesLeftDialogParams(
    val parentId: String? = null,
    val parentType: String? = null,
    val courseName: String? = null,
    val tabName: String? = null,
    val chapterTitle: String? = null,
    val examName: String? = null,
    val masterclassSeriesId: String? = null,
    val isSavedNotes: Boolean = false,
    val isNotEnrolled: Boolean = false,
    val isFromExamScreen: Boolean = false,
    val isFromMasterclass: Boolean = false,
    val isFromLesson: Boolean = false,
    val isEmptyList: Boolean = false
) : Parcelable
