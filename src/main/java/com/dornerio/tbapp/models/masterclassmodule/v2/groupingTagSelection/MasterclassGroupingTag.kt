package com.dornerio.tbapp.models.masterclassmodule.v2.groupingTagSelection

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Keep
@Parcelize
data class MasterclassGroupingTag(
    val title: String = "",
    val id: String = "",
    var isSelected: Boolean = false,
    val goal: @RawValue Any? = null,
    val label: String? = null,
    val goalKey: String? = null,
    val image: String? = null,
    val logo: String? = null,
    val primaryGoal: @RawValue Any? = null
) : Parcelable
