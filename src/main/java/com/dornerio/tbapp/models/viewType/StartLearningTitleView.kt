package com.dornerio.tbapp.models.viewType

import androidx.annotation.Keep

/** The start-learning heading of the select page; the title is a string resource. */
@Keep
data class StartLearningTitleView(val textValueId: Int) {
    val titleTbSelect: Int get() = textValueId
}
