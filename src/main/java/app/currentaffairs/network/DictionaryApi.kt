/*
 * Describes one Retrofit GET request whose arguments become query parameters; the
 * LiveData<ApiResponse> return type needs a call adapter such as LiveDataCallAdapterFactory.
 */
package app.currentaffairs.network

import androidx.lifecycle.LiveData
import com.dornerio.tbapp.ca_module.model.DictionaryData
import com.dornerio.tbapp.network.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface DictionaryApi {
    @GET("translatewithmeaning")
    fun translateWithMeaning(
        @Query("word") word: String,
        @Query("from") from: String,
        @Query("to") to: String
    ):LiveData<ApiResponse<DictionaryData>>

}
