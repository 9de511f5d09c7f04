/*
 * Fetches course categories through the course repo with an empty first argument, passing key,
 * time and count through unchanged and returning the result as is.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoriesContent
import kotlinx.coroutines.CoroutineScope

class AllCoursesCategoriesFetch(
    private val repo: TestBookSelectRepo,
    private val key: String,
    private val time: Long,
    private val count: Int,
) : suspend (CoroutineScope) -> CourseCategoriesContent {
    override suspend fun invoke(scope: CoroutineScope): CourseCategoriesContent = repo.courseRepo.getCourseCategories("", key, time, count)
}
