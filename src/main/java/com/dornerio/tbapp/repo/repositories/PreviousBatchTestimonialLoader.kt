/*
 * Loads successful-batch testimonials for a key and the repository's current course id.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch.OurSuccessfulBatch

class PreviousBatchTestimonialLoader(
        private val skip : Boolean,
        private val repo: TestBookSelectRepo,
        private val key : String
) {

    /**
     * When skip is true, no request is made and null is returned.
     */
    suspend operator fun invoke(): OurSuccessfulBatch? = if (skip) null else repo.getCourseRepo().getOurSuccessfulBatch(key, repo.getCourseId())
}
