/*
 * Gson fills this from the reply, and any key the reply lacks stays null.
 */
package com.dornerio.tbapp.models.savedQuestions.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The server's answer with the student's saved questions. */
@Keep
data class SavedQuestion(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: Data? = null
) {
    /**
     * Null, not empty, when the reply has no savedQuestions key.
     */
    @Keep
    data class Data(@field:SerializedName("savedQuestions") val savedQuestions: List<SavedQuestionListData>? = null)
}
