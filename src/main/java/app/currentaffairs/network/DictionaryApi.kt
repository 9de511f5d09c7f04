package app.currentaffairs.network

import androidx.lifecycle.LiveData
import com.dornerio.tbapp.ca_module.model.DictionaryData
import com.dornerio.tbapp.network.ApiResponse
import t01.f_2
import t01.t

interface DictionaryApi {
    /**
     * Word, from and to are sent as query parameters of this endpoint.
     */
    @f_2("translatewithmeaning")
    fun translateWithMeaning(
        @t("word") word: String,
        @t("from") from: String,
        @t("to") to: String
    ):LiveData<ApiResponse<DictionaryData>>

}
