/*
 * Fetches saved-question details by id: it builds a query parameter from the ids, reads the
 * preferred language, then calls the saved-question API.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.savedQuestions.api.SavedQuestion

internal class SavedQuestionsFetchSuspend(
    private val repo: CytaNoRepo,
    private val questionIds: List<String>
) {
    suspend operator fun invoke(): SavedQuestion {
        val queryParam = repo.savedQuestionIds(questionIds)
        val preferredLanguage = repo.languageCode();
        // Only quesLang and qIds carry data from the caller; every other argument is a fixed
        // value.
        val response = repo.savedQuestionApi().getSavedQuestionDetails(
            quesLang = preferredLanguage,
            subjectIds = "",
            skip = 0,
            limit = 0,
            qIds = queryParam,
            chapterIds = "",
            projection = ""
        )
        return response
    }
}
