/*
 * Loads a test's questions by forwarding the caller's arguments to service.getTestDetails, with
 * the repo's authToken sixth and three blank strings after it.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.asm.TestQuestions

internal suspend fun ASMTestRepo.fetchQuestionsCoroutine(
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
    authToken,
    "",
    "",
    "",
    lang
)
