package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest

/** Scholarship test for the skill or select product; null when the skill API is not available. */
internal class ScholarshipTestFetch(private val repo: TestBookSelectRepo) {
    /**
     * Group id is "skill" for skill courses and "select" otherwise.
     */
    suspend operator fun invoke(): ScholarshipTest? {
        val isSkill = repo.isSkillCourse()
        // Returns null with no request when skill API is absent.
        return repo.skillApi()?.getScholarshipTest(
            groupId = if (isSkill) "skill" else "select",
        )
    }
}
