/*
 * Gson maps the goal feedback questions response. data defaults to an empty Data, while the forms,
 * each form and each form's options may be null.
 */
package com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.response

import androidx.annotation.Keep

@Keep
data class GetGoalFeedbackQuestionsResponse(
    val data: Data = Data()
) {

    /**
     * showPopup defaults to false when the JSON leaves it out.
     */
    @Keep
    data class Data(
        val feedbackForms: List<FeedbackForm?>? = null,
        val showPopup: Boolean = false
    )

    /** One feedback question and its answers. */
    @Keep
    data class FeedbackForm(
        val id: String? = null,
        val title: String? = null,
        val options: MutableList<Option?>? = null
    )
}
