package com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The student's answers to a questionnaire, with where it was shown. */
@Keep
data class PostQuestionaireFormBody(
    @field:SerializedName("source") val source: String,
    @field:SerializedName("responses") val responses: java.util.ArrayList<String>
)
