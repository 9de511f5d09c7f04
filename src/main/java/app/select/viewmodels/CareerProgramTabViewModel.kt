/*
 * Loads the career program tab data on demand and exposes its progress as a RequestResult in
 * LiveData: first Loading, then Success with the dashboard data or Error with the caught
 * exception.
 */
package app.select.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.testbookSelect.SkillDashboardData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CareerProgramTabRepo
import kotlinx.coroutines.launch

class CareerProgramTabViewModel(
    val careerProgramRepo: CareerProgramTabRepo
) : ViewModel() {
    val careerProgramState = MutableLiveData<RequestResult<Any>>()

    fun fetchCareerProgramData() {
        careerProgramState.value = ((RequestResult.Loading(Any())))
        viewModelScope.launch {
            try {
                // A result of any other type makes this cast throw, and the catch below turns that
                // into Error.
                val response = careerProgramRepo.getCareerProgramTabData() as SkillDashboardData
                careerProgramState.value = (RequestResult.Success(response))
            } catch (ex: Exception) {
                careerProgramState.value = (RequestResult.Error(ex))
            }
        }
    }
}
