/*
 * A grouping tag with a title, id, optional goal, label and logo, made Parcelable by parcelize.
 * isSelected is mutable and, being a constructor property, counts in equals and hashCode.
 */
package com.dornerio.tbapp.models.masterclassmodule.v2.groupingTagSelection

import android.os.Parcelable
import androidx.annotation.Keep
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassOnDashboard.MasterclassGroupingGoalItem
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassOnDashboard.MasterclassGroupingTagLabel
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MasterclassGroupingTag(
    val title: String = "",
    val id: String = "",
    var isSelected: Boolean = false,
    val primaryGoal: MasterclassGroupingGoalItem? = null,
    val label: MasterclassGroupingTagLabel? = null,
    val logo: String? = null
) : Parcelable
