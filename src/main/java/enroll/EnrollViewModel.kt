package enroll

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TestSeriesRepo
import kotlinx.coroutines.launch

/**
 * The enroll new test series screen: loads the exam categories whose test series can be enrolled
 * into, as Loading, then Success with the categories response or Error.
 */
class EnrollViewModel : ViewModel() {

    private val repository = TestSeriesRepo()
    private val result = MutableLiveData<RequestResult<Any>>()

    fun enrollResult(): LiveData<RequestResult<Any>> = result

    fun loadData() {
        viewModelScope.launch {
            result.value = RequestResult.Loading("")
            try {
                result.value = RequestResult.Success(repository.getTestCategories())
            } catch (e: Exception) {
                e.printStackTrace()
                result.value = RequestResult.Error(e)
            }
        }
    }
}
