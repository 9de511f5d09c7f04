/*
 * Fetches a test's questions with the same call as fetchQuestionsCoroutine, differing only in
 * sending the repo's sessionKey where that function sends authToken.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.asm.TestQuestions

internal suspend fun ASMTestRepo.viewPagerQuestionsCoroutine(
    shouldShowGroup: String,
    hash: String,
    chapterWise: Int,
    sync: Int,
    clientIdentifier: Int,
    lang: Int
): TestQuestions = service.getTestDetails(
    shouldShowGroup,
    hash,
    chapterWise,
    sync,
    clientIdentifier,
    sessionKey,
    "",
    "",
    "",
    lang
)
