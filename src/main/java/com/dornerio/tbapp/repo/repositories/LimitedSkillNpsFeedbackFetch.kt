/*
 * Fetches the NPS feedback form stored under the npsSkill key through the NPS repository.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.nps.NPSFeedbackForm

class LimitedSkillNpsFeedbackFetch(
    private val repo: TestBookSelectRepo
) {
    suspend operator fun invoke(): NPSFeedbackForm {
        return repo.getNpsRepo().getNPSFeedbackForm("npsSkill")
    }
}
