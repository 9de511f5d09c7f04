/*
 * Wraps one M3U8 lookup for a non-class entity in CourseVideoRepo as a suspending invokable
 * object. It holds its ids and URL, so each invocation repeats the same request. Exceptions from
 * the repo reach the caller.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import kotlinx.coroutines.CoroutineScope

class LiveStreamPollCoroutine (private val courseVideoRepo: CourseVideoRepo,
                               private val courseId: String,
                               private val moduleId: String ,
                               private val entityId: String ,
                               private val entityType:String ,
                               private val url: String) {
    suspend operator fun invoke(scope: CoroutineScope) : CourseModuleDetailsData {
        return courseVideoRepo.getOnlyM3u8FromNonClassEntityAPI(courseId,moduleId,entityId,entityType,url)
    }
}
