package liveclasses

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import liveclassesdata.LiveClassesRepository
import liveclassesdata.NetworkClient
import masterclass.lessons.ChatAnnouncementUseCase

/**
 * The live classes tab of an exam screen: loads the exam's coming live classes, within the class
 * group the student picked last, and reports the list, a failure message and the start of each
 * load.
 */
class LiveClassesViewModel(
    networkClient: NetworkClient,
    private val repository: LiveClassesRepository,
    private val chatAnnouncementUseCase: ChatAnnouncementUseCase
) : ViewModel() {

    private val _liveClassesList = MutableLiveData<List<Any>>()
    val liveClassesList: LiveData<List<Any>> get() = _liveClassesList

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> get() = _errorMessage

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> get() = _isLoading

    fun fetchLiveClasses(examId: String) {
        _isLoading.value = true
        viewModelScope.launch {
            val groupTag = chatAnnouncementUseCase.getCurrentGroupTagId().ifEmpty { null }
            val classes = repository.getLiveClasses(examId, groupTag)
            if (classes == null) {
                _errorMessage.value = LOAD_FAILED
            } else {
                _liveClassesList.value = ArrayList<Any>(classes)
            }
        }
    }

    private companion object {
        const val LOAD_FAILED = "Could not load the live classes"
    }
}
