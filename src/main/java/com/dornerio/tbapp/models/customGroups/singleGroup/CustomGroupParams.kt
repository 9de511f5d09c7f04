package com.dornerio.tbapp.models.customGroups.singleGroup

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/** What the custom group page is opened with: the group, its super group and the course kind. */
@Keep
@Parcelize
data class CustomGroupParams(
    val superGroupId: String,
    val customGroupId: String,
    val isSkillCourse: Boolean = false
) : Parcelable
