package com.dornerio.tbapp.models.scholarshipTest.survey

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The options (mo) the student chose for one survey question (ffid). */
@Keep
data class SurveyAnswersItem(
    @field:SerializedName("ffid") val ffid: String,
    @field:SerializedName("mo") var mo: List<String>
)
