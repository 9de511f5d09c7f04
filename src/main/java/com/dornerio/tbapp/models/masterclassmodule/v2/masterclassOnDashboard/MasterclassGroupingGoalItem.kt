package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassOnDashboard

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/** A goal that a masterclass grouping tag belongs to. */
@Keep
@Parcelize
data class MasterclassGroupingGoalItem(
    @field:SerializedName("_id") val _id: String? = null,
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("isPrimary") val isPrimary: Boolean? = null
) : Parcelable
