package com.dornerio.tbapp.models.masterclassmodule.mcCategory

import androidx.annotation.Keep
import yl.c_2

@Keep
data class MCSuperGroup(
    @field:c_2("_id") val id: String = "",
    var name: String = "",
    val count: Int = 0,
    var isSelected: Boolean = false,
    val hasOngoing: Boolean = false
)
