/*
 * Fetches personality-skills analysis for an exam's current attempt, and returns null on any
 * exception instead of passing it on.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.analysis2.personalitySkillsItem.PersonalitySkillsResponse

suspend fun WelnoNexRepo.personalitySkillsCoroutine(
    examId: String,
): PersonalitySkillsResponse? =
    try {
        analysisService.getPersonalitySkills(
            examId, attemptNo = getAttemptNumber()
        )
    } catch (e: Exception) {
        null
    }
