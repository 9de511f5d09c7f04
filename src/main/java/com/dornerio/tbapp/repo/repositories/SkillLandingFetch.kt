package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.response.SkillLandingResponse

/** Skill landing data; null when the skill API is not available. */
internal class SkillLandingFetch(private val repo: TestBookSelectRepo) {
    /**
     * A null skill API short-circuits the call and yields null without a request.
     */
    suspend operator fun invoke(): SkillLandingResponse? =
        repo.skillApi()?.getSkillLanding()
}
