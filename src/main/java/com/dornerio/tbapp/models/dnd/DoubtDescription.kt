package com.dornerio.tbapp.models.dnd

import androidx.annotation.StringRes

/** The text field row of the ask-a-doubt screen: the text so far and its hint (a string resource). */
data class DoubtDescription(
    var description: String,
    @StringRes val hint: Int
)
