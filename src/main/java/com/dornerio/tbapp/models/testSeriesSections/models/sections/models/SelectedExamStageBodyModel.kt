package com.dornerio.tbapp.models.testSeriesSections.models.sections.models

import androidx.annotation.Keep
import yl.c_2

/** The exam stage the student picked in a test series. */
@Keep
data class SelectedExamStageBodyModel(@field:c_2("stageId") val stageId: String)
