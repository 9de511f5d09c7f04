/*
 * Returns analysisService's TestState for s, with no attempt number passed.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.state.TestState

suspend fun WelnoNexRepo.TestStateCoroutine(s: String): TestState {
    return analysisService.getTestState(s)
}
