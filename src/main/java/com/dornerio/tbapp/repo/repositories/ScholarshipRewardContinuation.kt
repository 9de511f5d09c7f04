/*
 * Fetches the scholarship reward selection for one course straight from the service, without error
 * handling, so exceptions reach the caller.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.scholarshipTest.courseReward.SelectReward

internal class ScholarshipRewardContinuation(
    private val repo: VelviRaRepo,
    private val courseId: String,
) {
    suspend operator fun invoke(): SelectReward =
        repo.service.getCourseScholarship(courseId)
}
