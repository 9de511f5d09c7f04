package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.events.UserPassDetailsData

/**
 * A class to load the student's pass details
 */
class StudentPassLoader(private val repo: CourseVideoRepo) {
    /**
     * Takes no course id, so the pass details belong to the current student rather than to one
     * course.
     */
    suspend operator fun invoke(): UserPassDetailsData {
        val studentRepo = repo.moduleRepo
        return studentRepo.getUserPassDetails()
    }
}
