/*
 * Loads course categories from the course repository for the key and timestamp given at
 * construction, repeating the call on each invoke.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoriesContent

class CourseCategoriesDataLoader(
        private val repo: TestBookSelectRepo,
        private val key : String,
        private val timestamp: Long) {

    suspend operator fun invoke() : CourseCategoriesContent?
            = repo.getCourseRepo().getCourseCategories("", key, timestamp)

}
