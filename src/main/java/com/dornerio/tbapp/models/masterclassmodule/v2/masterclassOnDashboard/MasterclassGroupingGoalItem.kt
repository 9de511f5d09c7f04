package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassOnDashboard

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import yl.c_2

/** A goal that a masterclass grouping tag belongs to. */
@Keep
@Parcelize
data class MasterclassGroupingGoalItem(
    @field:c_2("_id") val _id: String? = null,
    @field:c_2("title") val title: String? = null,
    @field:c_2("isPrimary") val isPrimary: Boolean? = null
) : Parcelable
