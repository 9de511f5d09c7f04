/*
 * Receives calls from page JavaScript in an Android WebView for one question and turns them into
 * app state. Answers are written into the shared cytaNoQuestion through CytaNoQuestionUtil and the
 * updated question is republished through questionLiveData. Votes go to CytaNoQuestionRepo, and
 * other page signals go out through LiveData fields. The caller must assign cytaNoQuestion before
 * answers can be stored. WebView calls these methods on a background thread, so they use postValue
 * or launch into viewModelScope rather than setting values directly.
 */
package unnamed

import android.webkit.JavascriptInterface
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mapping.EventChannel
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionState
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import kotlinx.coroutines.launch

class CytaNoQuestionViewModel(private val courseId: Int) : ViewModel(),
    QuestionJsCallback.AnswerJsCallback {

    /**
     * Sent with every vote post; stays "English" until setLanguage gets a non-null value.
     */
    private var language: String = "English"
    fun setLanguage(language: String?) {
        if (language != null) this@CytaNoQuestionViewModel.language = language

    }

    /**
     * Assigned from outside; until then the isInitialized checks make answer callbacks store and
     * publish nothing.
     */
    lateinit var cytaNoQuestion: CytaNoQuestion
    private val questionUtil = CytaNoQuestionUtil()
    /**
     * Exactly one argument is non-null per call: onAnswered passes the selected option,
     * setUserMarkedOptions the marked options.
     */
    private fun saveResponse(userSelectedOption: String?, userMarkedOptions: String?) {
        if (this::cytaNoQuestion.isInitialized)
            questionUtil.setQuestionResponse(
                cytaNoQuestion, userSelectedOption, userMarkedOptions
            )
    }

    /**
     * Holds the last vote state that posted without error: "1" like, "-1" dislike, "0" inactive.
     */
    val feedbackStateLiveData = MutableLiveData<String>()
    val repository = CytaNoQuestionRepo()
    val parentScrollLiveData = MutableLiveData<Boolean>()
    val imageClickLiveData = MutableLiveData<Int>()
    val hintLiveData = MutableLiveData<String>()
    val questionLiveData = EventChannel<CytaNoQuestion>()

    /**
     * Clearing a vote is sent as state "0".
     */
    @JavascriptInterface
    override fun onInactiveLikeDislikeSolution(solutionId: String?) {
        if (solutionId != null)
            submitLikeDislikeFeedback(solutionId, "0")
    }

    @JavascriptInterface
    override fun setBookmark(index: Int, isBookmarked: Boolean) {
    }

    @JavascriptInterface
    override fun reportQuestion(index: Int) {
    }

    @JavascriptInterface
    override fun askAFriend(index: Int) {
    }

    @JavascriptInterface
    override fun onAnswered(index: Int, userSelectedOption: String?) {
        // Null selections are ignored. Nothing is posted if the question was never
        // assigned.
        if (userSelectedOption != null) {
            saveResponse(userSelectedOption, null)
            // postValue, because this runs on the WebView's JavaScript thread, not the main
            // thread.
            if (this::cytaNoQuestion.isInitialized) questionLiveData.postValue(cytaNoQuestion)
        }
    }

    @JavascriptInterface
    override fun onAnsweredCorrect(index: Int, userSelectedOption: String?) {
        // Correct and wrong answers take the same path; correctness isn't stored here.
        onAnswered(index, userSelectedOption)
    }

    @JavascriptInterface
    override fun onAnsweredWrong(index: Int, userSelectedOption: String?) {
        onAnswered(index, userSelectedOption)
    }

    @JavascriptInterface
    fun getPageNumber(index: Int): Int {
        // Returns -1 while no question is assigned; index is not used.
        return if (this::cytaNoQuestion.isInitialized) cytaNoQuestion.pageNumber else -1
    }


    @JavascriptInterface
    fun getQuestionState(index: Int): CytaNoQuestionState {
        // Needs cytaNoQuestion assigned first; reading an unassigned lateinit throws
        // UninitializedPropertyAccessException.
        return questionUtil.getQuestionState(cytaNoQuestion, "en")
    }

    @JavascriptInterface
    fun getId(index: Int): String {
        return ""
    }

    @JavascriptInterface
    override fun setUserMarkedOptions(userSelectedOption: String?) {
        // Empty strings are skipped too, so an empty mark never overwrites a stored one.
        if (userSelectedOption != null && userSelectedOption.isNotEmpty()) {
            saveResponse(null, userSelectedOption)
            if (this::cytaNoQuestion.isInitialized) questionLiveData.postValue(cytaNoQuestion)
        }
    }

    @JavascriptInterface
    override fun stopParentScroll() {
        parentScrollLiveData.postValue(true)
    }

    @JavascriptInterface
    override fun onLikeSolution(solutionId: String?) {
        if (solutionId != null)
            submitLikeDislikeFeedback(solutionId,
                "1"
            )

    }

    @JavascriptInterface
    override fun onDislikeSolution(solutionId: String?) {
        if (solutionId != null)
            submitLikeDislikeFeedback(solutionId,
                "-1"
            )

    }

    /**
     * The coroutine is cancelled when the ViewModel is cleared. feedbackStateLiveData changes only
     * after the post returns; a failure is printed and swallowed, so the UI keeps its previous
     * state.
     */
    fun submitLikeDislikeFeedback(questionId: String, state: String) {
        viewModelScope.launch {
            try {
                repository.postLikeDislikeFeedback(questionId, state, language)
                feedbackStateLiveData.value = state
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    @JavascriptInterface
    override fun onHintClicked(hint: String) {
        // Launching hands the assignment to viewModelScope's main dispatcher, where setting value
        // is allowed.
        viewModelScope.launch { hintLiveData.value = hint }
    }

    @JavascriptInterface
    override fun onImageClicked(index: Int) {
        viewModelScope.launch { imageClickLiveData.value =  index }
    }
}
