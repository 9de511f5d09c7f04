package com.dornerio.tbapp.models.savedQuestions.api

import androidx.annotation.Keep
import yl.c_2

/** The server's answer with the student's saved questions. */
@Keep
data class SavedQuestion(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(@field:c_2("savedQuestions") val savedQuestions: List<SavedQuestionListData>? = null)
}
