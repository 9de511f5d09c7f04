package com.dornerio.tbapp.models.brisaZo

import androidx.annotation.Keep
import yl.c_2

/** The server's answer to a posted feedback. */
@Keep
data class FeedbackEntity(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("message") val message: String? = null
)
