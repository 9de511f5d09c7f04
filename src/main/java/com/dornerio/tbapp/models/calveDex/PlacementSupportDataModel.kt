package com.dornerio.tbapp.models.calveDex

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.PlacementSupportDataItem

/** The placement support block of a skill course page: its list of points. */
@Keep
data class PlacementSupportDataModel(val data: List<PlacementSupportDataItem> = emptyList())
