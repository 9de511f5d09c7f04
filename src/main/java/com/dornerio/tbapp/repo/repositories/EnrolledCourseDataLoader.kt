/*
 * Fetches enrolled course details, returning null when no course API is available.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.response.EnrollCourseDetails

class EnrolledCourseDataLoader(
        private val repo: TestBookSelectRepo,
        private val key : String,
        private val name: String,
        private val value: String
) {

    /**
     * key is sent as goalIds, name as customTagIds and value as courseLanguages.
     */
    suspend operator fun invoke(): EnrollCourseDetails? = repo.getCourseApi().let { api ->
        if (api == null) null
        else api.getMyEnrolledCoursesV2(goalIds = key, customTagIds = name, courseLanguages = value)
    }
}
