/*
 * Holds saved question ids under data.qids; qids is null when the key is absent.
 */
package com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved

import androidx.annotation.Keep

@Keep
data class SavedQuestionsListResponse(
    val data: Data = Data()
) {

    @Keep
    data class Data(
        val qids: List<String>? = null
    )
}
