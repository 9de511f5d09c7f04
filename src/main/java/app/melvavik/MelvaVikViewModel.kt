/*
 * Fetches a quiz through MelvaVikRepo, reports the fetch in requestResult, then sorts the stored
 * quiz into the active, result or live LiveData streams. loadMelvaVik writes the shared response
 * field from a coroutine, while updateQuizState reads it at once, so callers wait for Success
 * before asking for the state. An unregistered live quiz also starts a registration call, whose
 * outcome lands in registrationResult.
 */
package app.melvavik

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.quiz.QuizResponseData
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

/**
 * Holds the last quiz fetched by loadMelvaVik; updateQuizState reads it, so it must run after a
 * successful load or it changes nothing.
 */
class MelvaVikViewModel(
    private val repository: MelvaVikRepo,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Replaced on each repository call that returns; a call that throws leaves the previous value
     * in place.
     */
    private var response: QuizState? = null
    var requestResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
        private set
    var registrationResult: MutableLiveData<Boolean> = MutableLiveData()
        private set
    var activeQuiz: MutableLiveData<QuizResponseData> = MutableLiveData()
        private set
    var resultQuiz: MutableLiveData<QuizResponseData> = MutableLiveData()
        private set
    var liveQuiz: MutableLiveData<QuizResponseData> = MutableLiveData()
        private set

    fun loadMelvaVik(testId: String, freeQuiz: Boolean){
        viewModelScope.launch {
            try {
                requestResult.value = RequestResult.Loading("")
                response = repository.getQuizResponse(testId, freeQuiz)
                // A null reply from the repository posts nothing more, so observers keep seeing
                // Loading.
                response?.let { requestResult.value = RequestResult.Success(it) }
            } catch (exception: Exception){
                exception.printStackTrace()
                // Any exception ends as Error, and the earlier response is not cleared.
                requestResult.value = RequestResult.Error(exception)
            }
        }
    }

    fun updateQuizState(testId: String, isLiveQuiz: Boolean){
        val quiz = response?.response?.data

        // Each flag is a nullable Boolean, and the checks below compare with == true or == false.
        // With no quiz loaded every flag is null, so no branch posts anything.
        val isQuizAvailable = quiz?.isQuizAvailable()
        val isQuizRegistered = quiz?.isQuizRegistered()
        val isQuizStarted = quiz?.isQuizStarted()
        val isQuizEnded = quiz?.isQuizEnded()
        val isQuizAttempted = quiz?.submission?.isAttempted()
        val isLive = quiz?.testDetails?.isLive()
        val showResult = quiz?.isResultOut()

        // These checks are not exclusive: a live quiz that is started, not ended, attempted and
        // unregistered triggers registerQuiz and also posts liveQuiz in the same call.
        if (isLive == true) {
            // Show active Quizz
            if (isQuizStarted == true && isQuizEnded == false && isQuizAttempted == false) {
                activeQuiz.value = quiz
            }
            // Show Result
            if (isQuizAttempted == true && isQuizEnded == true && isQuizAvailable == true &&
                showResult == true) {
                resultQuiz.value = quiz
            }
            // register Quiz Automatically, if it's not registered
            if (isQuizRegistered == false) {
                registerQuiz(testId, isLiveQuiz)
            }
            // Show live Quiz, but info
            if (isQuizAttempted == true && isQuizStarted == true && isQuizEnded == false) {
                liveQuiz.value = quiz
            }
        } else {
            // Show active Quizz
            if (isQuizAvailable == true && isQuizAttempted == false) activeQuiz.value = quiz
            // Show Result
            if (isQuizAttempted == true && isQuizAvailable == true &&
                showResult == true) resultQuiz.value = quiz
        }
    }

    private fun registerQuiz(testId: String, isLiveQuiz: Boolean){
        viewModelScope.launch {
            try {
                // isLiveQuiz true sends "liveQuiz" as the status type; false sends "liveTest".
                val type = if (isLiveQuiz) "liveQuiz" else "liveTest"
                val response = repository.logTestStatus(testId, type)
                // A null reply leaves registrationResult unchanged; only a thrown exception posts
                // false.
                if (response != null){
                    registrationResult.value = true
                }
            } catch (exception: Exception){
               registrationResult.value = false
            }
        }
    }
}
