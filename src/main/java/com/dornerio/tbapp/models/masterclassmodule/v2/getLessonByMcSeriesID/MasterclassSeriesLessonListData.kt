package com.dornerio.tbapp.models.masterclassmodule.v2.getLessonByMcSeriesID

import androidx.annotation.Keep
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.masterclassLessonItem.MasterclassLessonItem
import yl.c_2

/** One page of a series' lessons. */
@Keep
data class MasterclassSeriesLessonListData(
    @field:c_2("lessons") val lessons: List<MasterclassLessonItem>? = null
)
