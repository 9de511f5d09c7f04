package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A student's answer to a test question: the marked option, or the marked options of a multiple-answer question. */
@Keep
class TestResponse(
    @field:SerializedName("mo") var markedOption: String? = null,
    @field:SerializedName("mmo") var multiMarkedOptions: Array<String>? = null
)
