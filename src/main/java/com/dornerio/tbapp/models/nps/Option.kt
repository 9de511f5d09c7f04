package com.dornerio.tbapp.models.nps

import androidx.annotation.Keep
import yl.c_2

/**
 * nextQuestionId defaults to null, so an option need not lead anywhere.
 */
@Keep
data class Option(
    @c_2("active")
    val active: Boolean,
    @c_2("_id")
    val id: String,
    @c_2("text")
    val text: String,
    @c_2("nextQuestionId")
    val nextQuestionId: String? = null
)
