/*
 * A Retrofit service for the common data endpoint, with the type query defaulting to languages.
 */
package app.language

import com.dornerio.tbapp.ui.activities.selectLanguage.models.LanguageResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface LanguageApi {
    @GET("/api/v1/common/data")
    suspend fun getLanguages(@Query("type") type: String = "languages"): LanguageResponse
}
