/*
 * Declares the Retrofit GET endpoint for class listings, sending each argument as a query
 * parameter and decoding the reply into CourseCategoriesContent.
 */
package app.tellador

import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoriesContent
import retrofit2.http.GET
import retrofit2.http.Query

interface TellaDorService {
    @GET("api/v1/tsg/classes")
    suspend fun getAllPrograms(
        @Query("isSkillCourse") isSkillCourse: Boolean = false,
        @Query("skip") skip: Long,
        @Query("limit") limit: Int = 10,
        @Query("excludeEnrolled") excludeEnrolled: Boolean = false,
        @Query("excludeFree") excludeFree: Boolean = false,
        @Query("__projection") projection: String = ""
    ): CourseCategoriesContent
}
