package com.dornerio.tbapp.models.galveVan.bundle

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/** What a chapter page hands its lesson, practice and notes tabs: the chapter and the tab first shown. */
@Keep
@Parcelize
data class ChapterLessonsBundle(
    var subjectId: String = "",
    var chapterId: String = "",
    var type: String = "",
    var examName: String = "",
    var goalId: String = "",
    var goalTitle: String = "",
    var isSuper: Boolean = false,
    var screen: String = ""
) : Parcelable
