/*
 * Declares the Retrofit endpoint that loads one test's overview by id as a suspending call.
 */
package app.melvavik

import com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.quiz.QuizResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface QuizApi {
    @GET("api/v1/tests/{testID}/overview")
    suspend fun fetchOverview(@Path("testID") testId: String): QuizResponse
}
