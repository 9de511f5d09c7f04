package com.dornerio.tbapp.models.galveVan.bundle

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/** Limits a study tab search to a subject, and to one kind of result when [singleScreen] is set (2: notes). */
@Keep
@Parcelize
data class GalveVanSearchBundle(
    var subjectId: String = "",
    var singleScreen: Int? = null
) : Parcelable
