/*
 * Loads the scholarship test of type "skill" or "select" per isSkillCourse, or returns null when
 * skillApi is unset.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest

suspend fun TestBookSelectRepo.scholarshipTestLoader(): ScholarshipTest? {
    val type = if (isSkillCourse) "skill" else "select"
    val skillApi = skillApi ?: return null
    return skillApi.getScholarshipTest(type = type)
}
