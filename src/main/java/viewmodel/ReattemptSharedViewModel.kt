/*
 * Clears practice data for a reattempt through CytaNoRepo inside viewModelScope and publishes the
 * outcome on resultLiveData as Success or Error. Unlike the instalment flow, it posts no Loading
 * state first. It also holds title, message and event channel fields for the screens that share
 * this ViewModel.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.mapping.EventChannel

import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.PracticeReattemptResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CytaNoRepo

import kotlinx.coroutines.launch

open class ReattemptSharedViewModel(val cytaNoRepo: CytaNoRepo) : ViewModel() {
    var titleLiveData = MutableLiveData<String>()
        private set
    var messageLiveData = MutableLiveData<String>()
        private set
    var resultLiveData = MutableLiveData<RequestResult<Any>>()
        private set
    var eventChannel = EventChannel<Unit>()
        private set

    fun clearData(cytaNoNewBundle: CytaNoNewBundle) {
        viewModelScope.launch {
            try {
                // A null return or a value of another type makes this non-null cast throw, and the
                // catch publishes that exception as Error.
                val response = cytaNoRepo.clearPracticeData(cytaNoNewBundle) as PracticeReattemptResponse
                resultLiveData.value = RequestResult.Success(response)
            } catch (e: Exception) {
                resultLiveData.value = RequestResult.Error(e)
                e.printStackTrace()
            }
        }
    }
}
