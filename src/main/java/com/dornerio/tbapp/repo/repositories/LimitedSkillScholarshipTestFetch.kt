/*
 * Fetches the scholarship test of type skill or select, picked by the repository's skill flag.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest

class LimitedSkillScholarshipTestFetch(
    private val repo: TestBookSelectRepo
) {
    suspend operator fun invoke(): ScholarshipTest? {
        val type = if (repo.isSkill()) {
            "skill"
        } else {
            "select"
        }

        // Without a select service, invoke returns null and sends no request.
        val service =
            repo.getSelectService() ?: return null

        return service.getScholarshipTest(
            type = type
        )
    }
}
