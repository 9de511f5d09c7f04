package com.dornerio.tbapp.models.scholarshipTest.survey

import androidx.annotation.StringRes
import androidx.annotation.Keep

/** The subtitle row at the top of the scholarship survey list (a string resource). */
@Keep
data class ScholarshipSurveySubtitleItem(@StringRes val subtitle: Int)
