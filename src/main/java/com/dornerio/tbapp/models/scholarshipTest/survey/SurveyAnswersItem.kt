package com.dornerio.tbapp.models.scholarshipTest.survey

import androidx.annotation.Keep
import yl.c_2

/** The options (mo) the student chose for one survey question (ffid). */
@Keep
data class SurveyAnswersItem(
    @field:c_2("ffid") val ffid: String,
    @field:c_2("mo") var mo: List<String>
)
