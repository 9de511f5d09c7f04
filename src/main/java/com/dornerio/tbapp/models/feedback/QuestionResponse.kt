/*
 * Describes one question; its mandatory and multiple-choice flags are nullable, so callers must
 * handle null too.
 */
package com.dornerio.tbapp.models.feedback

import androidx.annotation.Keep

@Keep
data class QuestionResponse(
    val id         : String,
    val title      : String,
    val isMandatory: Boolean?,
    val isMultipleChoice: Boolean?
)
