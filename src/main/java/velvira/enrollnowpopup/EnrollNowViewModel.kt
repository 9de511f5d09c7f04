/*
 * Exposes the questionnaire form as LiveData and forwards visit tracking to EnrollNowRepo,
 * launching each repo call in viewModelScope so it is cancelled when the ViewModel is cleared.
 */
package velvira.enrollnowpopup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.velviRa.EnrollNowInfo
import kotlinx.coroutines.launch

class EnrollNowViewModel : ViewModel() {
    private val enrollNowInfo = MutableLiveData<EnrollNowInfo>()
    private val repo = EnrollNowRepo()

    /**
     * Returns the MutableLiveData itself, so callers can also write to it.
     */
    fun getEnrollNowInfo() = enrollNowInfo
    fun getQuestionnaireFormData() {
        viewModelScope.launch {
            // A null result leaves the current value untouched, so observers get no update when
            // loading fails.
            repo.getQuestionnaireFormData()?.let {
                getEnrollNowInfo().value = it
            }
        }
    }

    fun setCourseFormVisitedCount(){
        viewModelScope.launch {
            repo.setCourseFormVisitedCount()
        }
    }
    fun setGlobalFormVisitedCount(){
        viewModelScope.launch {
            repo.setGlobalFormVisitedCount()
        }
    }
}
