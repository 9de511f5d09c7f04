package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import yl.c_2

/** One point of a skill course's placement support. */
@Keep
data class PlacementSupportDataItem(@field:c_2("name") var name: String? = null)
