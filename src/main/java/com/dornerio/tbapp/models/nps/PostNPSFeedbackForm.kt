package com.dornerio.tbapp.models.nps

import androidx.annotation.Keep
import yl.c_2

/** Body of the NPS feedback post: the survey and form answered, the rating, picked options and comment. */
@Keep
data class PostNPSFeedbackForm(
    @c_2("type")
    val type: String = "",
    @c_2("formId")
    val formId: String = "",
    @c_2("rating")
    val rating: Int = -1,
    @c_2("options")
    val options: List<String> = emptyList(),
    @c_2("comment")
    val comment: String = "",
    @c_2("goalId")
    val goalId: String = "",
    @c_2("isSubmitted")
    val isSubmitted: Boolean = false
)
