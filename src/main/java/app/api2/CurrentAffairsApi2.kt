/*
 * Declares Retrofit calls for daily current-affairs notes and for their language list; one returns
 * LiveData and the other suspends, so callers consume the two in different ways.
 */
package app.api2

import androidx.lifecycle.LiveData
import app.queries.LanguageQueries
import app.queries.NotesQuery
import com.dornerio.tbapp.models.currentAffair.dailyNews.DailyNews
import com.dornerio.tbapp.models.currentAffair.languages.CANotesLanguages
import com.dornerio.tbapp.network.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface CurrentAffairsApi2 {

    /**
     * Retrofit can return LiveData only through a call adapter registered on its instance, and
     * that adapter must also build the ApiResponse wrapper.
     */
    @GET("api/v1/current-affairs/daily")
    fun getNewNotes(
        @Query("date")
        date: String,
        @Query("language")
        language: String,
        @Query("__projection")
        projection: String? = NotesQuery.query()
    ): LiveData<ApiResponse<DailyNews>>

    /**
     * Defaults the projection to LanguageQueries.query(), evaluated on each call when the
     * caller omits it.
     */
    @GET("api/v1/common/data")
    suspend fun getLanguages(
        @Query("type")
        type: String,
        @Query("__projection")
        projection: String? = LanguageQueries.query()
    ): CANotesLanguages
}
