package com.dornerio.tbapp.models.brisaZo

import androidx.annotation.Keep
import yl.c_2

/** The feedback forms of a document, each serving some ratings. */
@Keep
data class FeedbackForm(
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:c_2("forms") val forms: List<Form>? = null
    )
}
