/*
 * Fetches a test's state, always with false second, passing chapterWise as attemptNo and
 * isDeleteResponse as reattemptTest; the result may be null.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.state.TestState

internal suspend fun ASMTestRepo.viewPagerStateCoroutine(
    shouldShowGroup: String,
    chapterWise: Int,
    isDeleteResponse: Boolean
): TestState? = service.getTestState(
    shouldShowGroup,
    false,
    "",
    "",
    "",
    attemptNo = chapterWise,
    reattemptTest = isDeleteResponse
)
