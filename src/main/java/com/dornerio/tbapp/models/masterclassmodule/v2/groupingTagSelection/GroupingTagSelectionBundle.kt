package com.dornerio.tbapp.models.masterclassmodule.v2.groupingTagSelection

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/** Arguments of the grouping tag selection sheet: the tags to offer and the one already chosen ("" for none). */
@Keep
@Parcelize
data class GroupingTagSelectionBundle(
    val listOfGroupingTags: List<MasterclassGroupingTag>? = null,
    val selectedSuperGroupID: String = ""
) : Parcelable
