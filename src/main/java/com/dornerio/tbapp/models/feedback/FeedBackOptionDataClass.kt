/*
 * Bundles one question with the list of options offered for it.
 */
package com.dornerio.tbapp.models.feedback

import androidx.annotation.Keep

@Keep
data class FeedBackOptionDataClass(val questionData: QuestionResponse, val optionData : List<FormOption>)
