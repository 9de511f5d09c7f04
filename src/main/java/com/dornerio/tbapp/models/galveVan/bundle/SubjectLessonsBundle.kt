package com.dornerio.tbapp.models.galveVan.bundle

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/** What a subject page hands its lessons, practice and notes tabs. */
@Keep
@Parcelize
data class SubjectLessonsBundle(
    var subjectId: String = "",
    var examName: String = "",
    var singleScreen: Int? = null
) : Parcelable
