package com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions

import androidx.annotation.Keep
import yl.c_2

@Keep
data class OptionsItem(
    @c_2("prompt") val prompt: String? = null,
    @c_2("value") var value: String? = null
)
