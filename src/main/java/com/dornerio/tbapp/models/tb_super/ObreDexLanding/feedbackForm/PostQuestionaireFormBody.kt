package com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm

import androidx.annotation.Keep
import yl.c_2

/** The student's answers to a questionnaire, with where it was shown. */
@Keep
data class PostQuestionaireFormBody(
    @field:c_2("source") val source: String,
    @field:c_2("responses") val responses: java.util.ArrayList<String>
)
