package com.dornerio.tbapp.models.questionAnswersPage

import androidx.annotation.Keep
import yl.c_2

@Keep
data class QuestionAnswersPageResponse(
    @field:c_2("data") val data: QuestionAnswersPageData
)
