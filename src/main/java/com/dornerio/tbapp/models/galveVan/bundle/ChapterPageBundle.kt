package com.dornerio.tbapp.models.galveVan.bundle

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/** What opens a chapter page of the study section: the chapter, its subject and the tab to show. */
@Keep
@Parcelize
data class ChapterPageBundle(
    var chapterId: String = "",
    var subjectId: String = "",
    var defaultScreen: String = "",
    var singleScreen: Int? = null,
    var type: String = "",
    var examName: String = "",
    var isSuper: Boolean = false,
    var goalId: String = "",
    var goalTitle: String = ""
) : Parcelable
