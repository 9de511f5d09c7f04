/*
 * Loads the successful-batch record for one course from the course repository. It combines the
 * constructor's course id, timestamp and limit with the repo's current group name.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch.OurSuccessfulBatch

class PreviousBatchTestimonialFetch(
    private val repo: TestBookSelectRepo,
    private val courseId: String,
    private val timestamp: Long,
    private val limit: Int,
){
    suspend operator fun invoke(): OurSuccessfulBatch {
        return repo.getCourseRepo().getOurSuccessfulBatch(
            courseId,
            repo.getGroupName(),
            timestamp,
            limit
        )
    }
}
