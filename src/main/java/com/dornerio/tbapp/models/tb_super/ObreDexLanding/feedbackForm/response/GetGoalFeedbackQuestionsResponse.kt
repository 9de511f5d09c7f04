package com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.response

import androidx.annotation.Keep

@Keep
data class GetGoalFeedbackQuestionsResponse(
    val data: Data = Data()
) {

    @Keep
    data class Data(
        val feedbackForms: List<Any>? = null,
        val showPopup: Boolean = false
    )
}
