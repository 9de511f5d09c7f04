package com.dornerio.tbapp.models.masterclassmodule.v2.getLessonByMcSeriesID

import androidx.annotation.Keep
import yl.c_2

@Keep
data class MasterclassSeriesLessonResponse(
    @field:c_2("success") val success: Boolean = false,
    @field:c_2("data") val data: MasterclassSeriesLessonListData? = null
)
