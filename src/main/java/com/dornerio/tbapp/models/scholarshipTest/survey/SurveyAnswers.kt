package com.dornerio.tbapp.models.scholarshipTest.survey

import androidx.annotation.Keep

/** The answers given so far, one entry per survey question. */
@Keep
data class SurveyAnswers(val surveyAnswersList: ArrayList<SurveyAnswersItem>)
