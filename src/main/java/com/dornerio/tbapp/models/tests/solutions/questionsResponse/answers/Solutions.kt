package com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers

import androidx.annotation.Keep
import yl.c_2

@Keep
data class Solutions(
    @c_2("value") var value: String? = null,
    @c_2("tips") val selectedLangTips: Any? = null
)
