/*
 * One answer choice: isSelected can be toggled, while id, option and nextQuestionId stay fixed.
 */
package com.dornerio.tbapp.models.feedback

import androidx.annotation.Keep

@Keep
data class FormOption(
    var isSelected: Boolean,
    val id           : String,
    val option       : String,
    val nextQuestionId: String
)
