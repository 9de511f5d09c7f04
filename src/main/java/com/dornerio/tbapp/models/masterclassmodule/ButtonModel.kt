package com.dornerio.tbapp.models.masterclassmodule

import androidx.annotation.Keep
import androidx.annotation.StringRes

/**
 * A full-width button row of a lesson's pop-up list: its label, what a tap opens and the id of the
 * course (for [ClickIntent.START_SKILL]) or goal (for [ClickIntent.START_SUPER]) it opens.
 */
@Keep
data class ButtonModel(
    @StringRes val text: Int,
    val clickIntent: ClickIntent,
    val goalId: String
)
