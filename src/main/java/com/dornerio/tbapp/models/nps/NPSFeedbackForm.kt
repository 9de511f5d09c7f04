package com.dornerio.tbapp.models.nps

import androidx.annotation.Keep
import yl.c_2

/**
 * This is the response wrapper whose data holds the form list and display flags.
 */
@Keep
data class NPSFeedbackForm(
    @c_2("curTime")
    val curTime: String,
    @c_2("data")
    val data: Data,
    @c_2("message")
    val message: String,
    @c_2("success")
    val success: Boolean
)
