/*
 * Requests test details through service.getTestDetails with fixed numeric values 1, 0 and 1, plus
 * the repo's selectedLang and the caller's clientIdentifier.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.asm.TestQuestions

internal suspend fun ASMTestRepo.selectedLangQuestionsCoroutine(
    shouldShowGroup: String,
    hash: String,
    clientIdentifier: Int
): TestQuestions = service.getTestDetails(
    shouldShowGroup,
    hash,
    1,
    0,
    1,
    selectedLang,
    "",
    "",
    "",
    clientIdentifier
)
