/*
 * Declares a suspending search for classes of a goal filtered by tags and live status, paged by
 * offset and limit, possibly returning null.
 */
package app.obredex.landing

import com.dornerio.tbapp.models.courses.allcourses.Data

interface ClassSearchApi {

    suspend fun getAllClassesByTags(
        goalId: String,
        tagIds: String,
        slug: String = "",
        extra: String = "",
        offset: Int = 0,
        isLive: Boolean,
        limit: Int = 10,
        sortBy: String = ""
    ): Data?
}
