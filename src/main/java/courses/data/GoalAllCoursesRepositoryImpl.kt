/*
 * Fetches goal course listings, tag statistics and goal properties through one Retrofit service
 * built from BaseRepo's client. Most calls run inside safeAsync, are awaited, and return the
 * response's data, or null when the response is null. Fixed JSON strings, mapping field names to
 * 1, go with requests that take a query.
 */
package courses.data

import app.api2.GoalApi
import app.obredex.landing.ClassSearchApi
import com.dornerio.tbapp.models.tb_super.goalpage.GoalProperties
import com.dornerio.tbapp.network.BaseRepo

class GoalAllCoursesRepositoryImpl: BaseRepo(), ClassSearchApi {

    /**
     * Created once per repository instance; every method below shares it.
     */
    private val allCoursesService = getRetrofit().create(
        GoalApi::class.java
    )

    override suspend fun getAllClassesByTags(
        parentId: String,
        parentType: String,
        sectionId: String,
        courseName: String,
        page: Int,
        isFromExamScreen: Boolean,
        limit: Int,
        searchQuery: String,
    ): com.dornerio.tbapp.models.courses.allcourses.Data? {
        val response = safeAsync {
            // Arguments are positional, so getClassDataQuery must stay between limit and
            // isFromExamScreen to match the service's parameter order.
            allCoursesService.getClassesByTagIds(
                parentId,
                parentType,
                sectionId,
                courseName,
                page,
                limit,
                getClassDataQuery(),
                isFromExamScreen,
                searchQuery
            )
        }.await()
        return response?.data
    }

    suspend fun getAllTagsForClasses(
        parentId: String,
        parentType: String,
        sectionId: String
    ): com.dornerio.tbapp.models.tb_super.tag_stats.Data? {
        val response = safeAsync {
            allCoursesService.getTagStatsForGoal(
                parentId,
                parentType,
                sectionId
            )
        }.await()
        return response?.data
    }

    /**
     * Same as getAllTagsForClasses but on the V2 endpoint; parentType defaults to an empty string.
     */
    suspend fun getAllTagsV2ForClasses(
        parentId: String,
        parentType: String ="",
        sectionId: String
    ): com.dornerio.tbapp.models.tb_super.tag_stats.Data? {
        val response = safeAsync {
            allCoursesService.getTagStatsV2ForGoal(
                parentId,
                parentType,
                sectionId
            )
        }.await()
        return response?.data
    }

    suspend fun getGoalProperties(goalId: String): GoalProperties? {
        val query =
            "{\"goal\":{\"properties\":{\"preferences\":1,\"hasPreferences\":1}}}"
        // Called directly rather than through safeAsync, so anything the service call throws
        // reaches the caller.
        return allCoursesService.getGoalPageData(
            goalId,
            query
        ).data.goal.goalProperties
    }

    /**
     * Nested objects pick subfields of classInfo and classProperties, and total sits beside
     * classes.
     */
    private fun getClassDataQuery() = "{" +
            "\"classes\":{" +
            "\"coachingName\":1," +
            "\"_id\":1," +
            "\"titles\":1," +
            "\"courseLogo\":1," +
            "\"preCourseLogo\":1," +
            "\"classInfo\":{" +
            "\"classFeature\":1" +
            "}," +
            "\"pitchPoints\":1,"+
            "\"classProperties\":{" +
            "\"instructors\":1,\"languageInfo\":1,\"languagesTags\":1," +
            "\"courseBadge\":1," +
            "\"courseCardBadgeDetails\":1," +
            "\"classType\":1" +
            "}" +
            "}, \"total\": 1" +
            "}"
}
