package com.dornerio.tbapp.models.testSeriesSections.models.sections.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The exam stage the student picked in a test series. */
@Keep
data class SelectedExamStageBodyModel(@field:SerializedName("stageId") val stageId: String)
