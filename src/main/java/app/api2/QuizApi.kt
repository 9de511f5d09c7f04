/*
 * Fetches recommended live quizzes and daily quizzes, with filters supplied as a ready-built query
 * map.
 */
package app.api2

import com.dornerio.tbapp.android.ui.activities.quizzes.models.MelvaVikResponse
import com.dornerio.tbapp.models.dailyQuiz.model.QuizzesResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface QuizApi {
    /**
     * encoded = true makes Retrofit insert map keys and values verbatim, so callers must
     * percent-encode them first.
     */
    @GET("api/v2/live-quizzes/recommended")
    suspend fun getMelvaVik(
        @QueryMap(encoded = true) queryMap: Map<String, String?>
    ): MelvaVikResponse


    /**
     * An unset projection still goes out as an empty __projection= value, beside the skip and
     * limit paging values.
     */
    @GET("api/v2/quizzes/recommended")
    suspend fun getDailyQuizzes(
        @QueryMap(encoded = true) queryMap: Map<String, String?>,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("__projection") projection: String = "",
    ): QuizzesResponse
}
