package com.dornerio.tbapp.models.brisaZo

import androidx.annotation.Keep
import yl.c_2

/** The feedback the student already gave on an entity; callers only ask whether there is any. */
@Keep
data class Feedbacks(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: List<Any>? = null
)
