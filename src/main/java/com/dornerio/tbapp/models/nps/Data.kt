package com.dornerio.tbapp.models.nps

import androidx.annotation.Keep
import yl.c_2

/**
 * The counts and flags are non-nullable, unlike the forms list.
 */
@Keep
data class Data(
    @c_2("feedbacksCount")
    val feedbacksCount: Int,
    @c_2("forms")
    val forms: List<Form>?,
    @c_2("showForm")
    val showForm: Boolean,
    @c_2("showPopup")
    val showPopup: Boolean
)
