/*
 * Parcelable arguments for a feedback-question screen: the form group and next question ids are
 * required, while product fields, opening source and two flags fall back to defaults.
 */
package com.dornerio.tbapp.models.params.feedbackQuestion

import android.os.Parcelable

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class FeedbackQuestionActivityParams(
    var formGroupId: String,
    var formNextQuestionId: String,
    var productType: String? = "",
    var productId: String? = "",
    var openedFrom: String = "",
    var isEditPreferences: Boolean = false,
    var isWebEngageJourneyFlow: Boolean = false
) : Parcelable
