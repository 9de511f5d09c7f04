/*
 * Holds the state of a question-and-answer screen as LiveData and fills it from use cases and
 * repositories in coroutines on viewModelScope. fetchUiState loads an MCQ or QnA model for a
 * question ID and language. From the question at the current index it then derives the title,
 * subject ID and title, target ID and saved flag. saveQuestion reuses that subject ID and title,
 * and fetchMoreRelatedMcq posts nothing until a successful load has set the subject ID.
 * changeLanguage rewrites the loaded Success model, and resetState clears per-question values
 * between questions. Most failures are caught and only printed; fetchUiState alone posts an Error
 * state.
 */
package qna.mcq.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mapping.LanguageNames
import app.obredex.landing.SuperCommonRepo
import com.dornerio.tbapp.base.BaseUiModule
import com.dornerio.tbapp.models.questionAnswersPage.QAUIState
import com.dornerio.tbapp.models.questionAnswersPage.QnaNorveRaTemp
import com.dornerio.tbapp.models.questionAnswersPage.QuestionSpecificDetails
import com.dornerio.tbapp.models.questionAnswersPage.RelatedMcq
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.repo.repositories.QuestionAnswersRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import qna.GetMcqDataUseCase
import qna.GetQnaDataUseCase
import qna.GetNorveRaUseCase

class QuestionAnswersViewModel(
    val getQnaDataUseCase: GetQnaDataUseCase,
    val getMcqDataUseCase: GetMcqDataUseCase,
    val getNorveRaUseCase: GetNorveRaUseCase,
    val qnaRepo: QuestionAnswersRepo,
    val superCommonRepo: SuperCommonRepo
): ViewModel() {

    /**
     * Chooses which entry of questionData fetchUiState reads the title, subject and saved flag
     * from; changing it later with setQuestionIndex does not re-derive them.
     */
    private val _questionIndex = MutableLiveData(0)
    val questionIndex : LiveData<Int> = _questionIndex
    private val _uiState = MutableLiveData<QAUIState>(QAUIState.Loading)
    val uiState: LiveData<QAUIState> = _uiState
    private val _freeTests = MutableLiveData<List<TestSeriesSectionTest>?>()
    val freeTests : LiveData<List<TestSeriesSectionTest>?> = _freeTests
    private val _latestQuizzes = MutableLiveData<List<TestSeriesSectionTest>?>()
    val latestQuizzes : LiveData<List<TestSeriesSectionTest>?> = _latestQuizzes
    private val _norveRa = MutableLiveData<QnaNorveRaTemp?>()
    val norveRa : LiveData<QnaNorveRaTemp?> = _norveRa
    /**
     * Set true only when the use case returns null; a thrown exception posts an Error state but
     * leaves this flag as it was.
     */
    private val _errorFlag = MutableLiveData(false)
    val errorFlag : LiveData<Boolean> = _errorFlag
    /**
     * Empty until a successful fetchUiState; resetState leaves both fields as they are, and the
     * next successful load overwrites them.
     */
    private var subjectId: String = ""
    private var subjTitle: String = ""
    /**
     * Stays "Question" until a load succeeds, then becomes the derived title followed by "
     * Question".
     */
    private val _questionTitle = MutableLiveData<String?>("Question")
    val questionTitle : LiveData<String?> = _questionTitle
    private val _goalSelection = MutableLiveData<Pair<String,String>>()
    val goalSelection : LiveData<Pair<String,String>> = _goalSelection
    private val _questionId = MutableLiveData<String>()
    val questionId : LiveData<String> = _questionId
    // Saved state of the question at the current index, if already loaded
    private val _savedFlag = MutableLiveData(_questionIndex.value?.let { (_uiState.value as? QAUIState.Success)?.uiModel?.questionData?.getOrNull(it)?.isSaved } ?: false)
    val saveFlag : LiveData<Boolean> = _savedFlag
    private val _saveFailed = MutableLiveData(false)
    val saveFailed : LiveData<Boolean> = _saveFailed
    private val _detailsLoaded = MutableLiveData(false)
    val detailsLoaded : LiveData<Boolean> = _detailsLoaded

    /**
     * Launches without waiting, so setGoal updates goalSelection even if this post later fails;
     * the failure is only printed.
     */
    private fun postSelectedGoal(goalId: String) {
        viewModelScope.launch {
            try {
                superCommonRepo.postSelectedGoal(goalId, "currentActiveGoal")
            } catch (e: Exception){
                e.printStackTrace()
            }
        }
    }
    private val _targetId = MutableLiveData<String?>()
    val targetId : LiveData<String?> = _targetId

    private val _moreRelatedMcq = MutableLiveData<List<RelatedMcq>>()
    val moreRelatedMcq : LiveData<List<RelatedMcq>> = _moreRelatedMcq


    /**
     * A JSON object string sent as the filter argument of getLatestQuizzes.
     */
    private fun quizzesFilter(): String{
        return "{\"quizzes\":1}"
    }
    fun fetchLatestQuizzes(targetId: String){
        viewModelScope.launch {
            try {
                val latQuizRes = qnaRepo.getLatestQuizzes(targetId, quizzesFilter())
                val latQuizList = latQuizRes?.quizzesData?.quizzes
                // Null when the response or its quizzesData is missing, so observers can receive
                // null here.
                _latestQuizzes.value = latQuizList
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Posts only a non-empty list; an empty subject or an empty result keeps whatever value was
     * there before, such as the empty list set by resetState.
     */
    fun fetchMoreRelatedMcq(){
        viewModelScope.launch {
            try {
                var relatedMcqList : List<RelatedMcq>? = null
            if(!subjectId.isNullOrEmpty()){
                val moreRelatedMcq = qnaRepo.getMoreRelatedMcq(subjectId)
                relatedMcqList = moreRelatedMcq.data.tags
            }
                if(relatedMcqList.isNullOrEmpty().not()){
                    _moreRelatedMcq.value = relatedMcqList
                }
            } catch (e: Exception){
                e.printStackTrace()
            }
        }
    }
    fun fetchNorveRa(alertId: String?) {
        viewModelScope.launch {
            try {
                val res = getNorveRaUseCase.fetchNorveRa(alertId)
                    // The result is posted even when null, replacing the previous value.
                    _norveRa.value = res
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Posts Loading first, so every call resets observers before the new model arrives.
     */
    fun fetchUiState(questionId: String, isMcq:Boolean, language: String){
        viewModelScope.launch {
            try {
                _uiState.value = QAUIState.Loading
                val result = if(isMcq){
                    getMcqDataUseCase.fetchMcqData(questionId, language)
                } else getQnaDataUseCase.fetchQnaData(questionId, language)
                if(result != null){
                    _uiState.value = QAUIState.Success(result)
                    // Uses the index as it stands at load time; an out-of-range index gives null,
                    // which yields the title " Question", an empty subject and an unsaved flag.
                    val questionData = _questionIndex.value?.let {
                        result.questionData?.getOrNull(it)
                    }
                    val globalConcept = questionData?.globalConcept
                    // Takes the most specific title available: with no topic title and a chapter
                    // titled Algebra, the result is "Algebra Question"; with none of the three
                    // titles, it is " Question".
                    val title = globalConcept?.topic?.title
                        ?: globalConcept?.chapter?.title
                        ?: globalConcept?.subject?.title
                        ?: ""
                    _questionTitle.value = "$title Question"
                    subjectId = globalConcept?.subject?.id.orEmpty()
                    subjTitle = globalConcept?.subject?.title.orEmpty()
                    _targetId.value = result.targetId
                    _detailsLoaded.value = true
                    // A null isSaved counts as not saved.
                    _savedFlag.value = questionData?.isSaved == true
                    _errorFlag.value = false
                }
                else {
                    _uiState.value =
                        QAUIState.Error(throwable = Throwable("No data received for the question."))
                    _errorFlag.value = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
                _uiState.value = QAUIState.Error(throwable = e)
            }
        }
    }

    fun fetchFreeTests(targetId: String){
        viewModelScope.launch {
            try {
                val res = qnaRepo.getFreeTests(targetId)
                // Null reaches observers when the response has no data.
                _freeTests.value = res.data?.tests
            } catch (e : Exception)
            {
                e.printStackTrace()
            }
        }
    }

    /**
     * goalSelection is set immediately, before the launched post completes.
     */
    fun setGoal(goalId: String, goalTitle: String){
        postSelectedGoal(goalId)
        _goalSelection.value = Pair(goalId, goalTitle)
    }

    fun setQuestionId(questionId: String){
        _questionId.value = questionId
    }
    fun setQuestionIndex(result: Int){
        _questionIndex.value = result
    }

    /**
     * Leaves uiState, questionId, questionTitle, goalSelection, errorFlag, saveFailed and the
     * subject fields as they are.
     */
    fun resetState(){
        _questionIndex.value = 0
        _savedFlag.value = false
        _targetId.value = null
        _freeTests.value = null
        _latestQuizzes.value = null
        _norveRa.value = null
        _moreRelatedMcq.value = listOf()
        _detailsLoaded.value = false
    }

    /**
     * Toggles the saved state, choosing unsave or save from the current saveFlag; the blocking
     * calls run inside withContext(Dispatchers.IO), so the main-thread coroutine only suspends.
     */
    fun saveQuestion(questionId: String) {
        viewModelScope.launch {
            try {
                if (_savedFlag.value == true) {
                    val response = withContext(Dispatchers.IO) {
                        qnaRepo.unSaveQuestion(questionId).blockingGet()
                    }
                    // The flag flips only when the response reports success; otherwise saveFailed
                    // is raised and the flag is left unchanged.
                    if (response!!.success == true) {
                        _savedFlag.value = false
                    } else _saveFailed.value = true
                } else {
                    // Sends the subject ID and title from the last successful fetchUiState
                    // together with the current locale's language name.
                    val response = withContext(Dispatchers.IO) {
                        qnaRepo.saveQuestion(
                            questionId,
                            subjectId,
                            subjTitle,
                            BaseUiModule.localeManager.getLanguageName()
                        ).blockingGet()
                    }
                    if (response!!.success == true)
                        _savedFlag.value = true
                    else _saveFailed.value = true
                }
            } catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    // Switches all questions to the given language, only if every question has a translation
    fun changeLanguage(language: String){
        try {
        val languageNames = LanguageNames
        // Converts the display name into the key used to look up multiLangQuestions.
        val code = languageNames.toLanguageCode(language)
        // Nothing changes unless a Success model is loaded.
        val currentUiModel = (_uiState.value as? QAUIState.Success)?.uiModel ?: return
        (currentUiModel.questionData)?.let {
            val newQuestionDetails = mutableListOf<QuestionSpecificDetails>()
            var translationsAvailable = true
            // All or nothing: the first question without the code stops the loop, and no partial
            // update is posted.
            for(i in it.indices) {
                val previousQuestionDetails = currentUiModel.questionData?.getOrNull(i)
                val multiLangQuestion = previousQuestionDetails?.multiLangQuestions
                if(multiLangQuestion.isNullOrEmpty() || !multiLangQuestion.containsKey(code)){
                    translationsAvailable = false
                    break
                } else {
                    val currentQuestion =  multiLangQuestion.getValue(code)!!
                    val questionStatement = currentQuestion.question.orEmpty()
                    val options = currentQuestion.options
                    // Shifts the answer to a zero-based index, so 3 becomes 2; a null value gives
                    // 0, and a value that cannot be converted throws into the outer catch, which
                    // leaves the state untouched.
                    val correctAnswer = currentQuestion.correctAnswer?.toInt()?.minus(1) ?: 0
                    // Only the first detailed-solution entry is used.
                    val solutionMap = currentQuestion.detailedSolution?.getOrNull(0)
                    val solution = solutionMap?.value
                    // copy keeps every other field of the original entry.
                    newQuestionDetails.add(it[i].copy(questionText = questionStatement, answers = options, detailedAnswer =  solution, correctAnswerIndex = correctAnswer))
                }
            }
            if(translationsAvailable==false){
                return
            } else {
                // Empty questionData produces no update.
                if(newQuestionDetails.isEmpty()){
                    return
                }
                // Loading is set just before the new Success, so observers receive both values in
                // turn.
                _uiState.value = QAUIState.Loading
                _uiState.value = QAUIState.Success(currentUiModel.copy(
                    questionData = newQuestionDetails as ArrayList<QuestionSpecificDetails>
                ))
            }
        }
    } catch (e: Exception){
        e.printStackTrace()
    }
    }
}
