package com.dornerio.tbapp.models.masterclassmodule.v2.getLessonByMcSeriesID

import androidx.annotation.Keep
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.masterclassLessonItem.MasterclassLessonItem
import com.google.gson.annotations.SerializedName

/** One page of a series' lessons. */
@Keep
data class MasterclassSeriesLessonListData(
    @field:SerializedName("lessons") val lessons: List<MasterclassLessonItem>? = null
)
