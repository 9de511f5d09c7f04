package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import yl.c_2

/** A student's answer to a test question: the marked option, or the marked options of a multiple-answer question. */
@Keep
class TestResponse(
    @field:c_2("mo") var markedOption: String? = null,
    @field:c_2("mmo") var multiMarkedOptions: Array<String>? = null
)
