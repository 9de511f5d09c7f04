package com.dornerio.tbapp.models.targetFamilyResponse

import androidx.annotation.Keep

import com.dornerio.tbapp.models.common.SuperGroup

/** The data of a target family details response: its exam groups. */
@Keep
data class SuperGroupsData(
    val superGroup: List<SuperGroup> = emptyList()
)
