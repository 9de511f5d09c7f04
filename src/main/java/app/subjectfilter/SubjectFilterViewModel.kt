/*
 * Loads subject filters for a product and selected filter in viewModelScope. It publishes Loading,
 * then either Success with the repository result or Error with the thrown exception, into results
 * for observers.
 */
package app.subjectfilter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.SubjectFilterRepo
import kotlinx.coroutines.launch

class SubjectFilterViewModel(private val repo: SubjectFilterRepo) : ViewModel()     {

    fun fetchSubjectFilters(productId: String,selectedFilter: String) {
         viewModelScope.launch {
            try {
                results.value = RequestResult.Loading("")
                val result = repo.getSubjectFilters(productId,selectedFilter)
                results.value = RequestResult.Success(result)
            } catch (exception: Exception) {
                results.value = RequestResult.Error(exception)
            }
        }
    }

    /**
     * Initialized at construction even though it is declared below the fetch method, so it exists
     * before the first fetch and holds null until one runs.
     */
    val results = MutableLiveData<RequestResult<Any?>>()

}
