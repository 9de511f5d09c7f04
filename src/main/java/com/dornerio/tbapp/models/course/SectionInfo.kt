/*
 * Parcelable id and name of a section, both empty by default.
 */
package com.dornerio.tbapp.models.course

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SectionInfo(
    val sectionId: String = "",
    val sectionName: String = ""
) : Parcelable
