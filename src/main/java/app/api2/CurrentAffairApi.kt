/*
 * Fetches one day's current-affairs questions from a JSON path built from date and language. The
 * LiveData return type relies on a matching call adapter on the Retrofit instance.
 */
package app.api2

import androidx.lifecycle.LiveData
import com.dornerio.tbapp.models.currentAffair.Question
import com.dornerio.tbapp.network.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface CurrentAffairApi {
    @GET("/ca-api/v1/{date}/{lang}/ques.json")
    fun getCurrentAffairQuestions(
        @Path("date") date: String,
        @Path("lang") lang: String
    ): LiveData<ApiResponse<List<Question>>>
}
