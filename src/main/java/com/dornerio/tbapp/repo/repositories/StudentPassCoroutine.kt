/*
 * Fetches user pass details through the module repo that CourseVideoRepo supplies. The call takes
 * no user argument, and any error reaches the caller.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.events.UserPassDetailsData
import kotlinx.coroutines.CoroutineScope

class StudentPassCoroutine(private val courseVideoRepo: CourseVideoRepo) {
    suspend operator fun invoke(scope: CoroutineScope): UserPassDetailsData {
        val studentRepo = courseVideoRepo.getModuleRepo()
        return studentRepo.getUserPassDetails()
    }
}
