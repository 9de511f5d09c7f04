package com.dornerio.tbapp.models.galveVan.bundle

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/** Opens the study tab's list of the lessons the student has attempted; it carries no settings yet. */
@Keep
@Parcelize
class LessonBundle : Parcelable
