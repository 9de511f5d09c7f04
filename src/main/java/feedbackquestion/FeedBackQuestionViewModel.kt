/*
 * Drives a branching feedback questionnaire: it loads the question list from the feedback
 * repository, restores saved answers, and publishes which question to show through a StateFlow of
 * UI states. loadQuestionData must run first, because every other method looks up questions by id
 * in optionList, which it fills. submitAnswerAndGetNext follows the nextQuestionId of the first
 * chosen option. revertToPreviousQuestion walks back through questionStack, the shared history of
 * visited questions. onOptionSelected changes isSelected flags on the shared FormOption objects in
 * place. Each flow first emits IdleState, then a SuccessState or ErrorState, or stays idle when no
 * question matches.
 */
package feedbackquestion

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.feedback.FeedbackQuestionRepo

import com.dornerio.tbapp.feedback.questioniare.models.FeedbackQuestionUIModel
import com.dornerio.tbapp.feedback.questioniare.models.FeedbackQuestionUIState
import com.dornerio.tbapp.models.brisaZo.generic.GenericFeedbackFormRequest
import com.dornerio.tbapp.models.feedback.FeedBackOptionDataClass
import com.dornerio.tbapp.models.feedback.FormOption
import com.dornerio.tbapp.repo.repositories.BrisaZoRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import java.util.ArrayList
import java.util.Stack

/**
 * The two repositories are split by job. FeedbackQuestionRepo serves questions and student
 * answers, and BrisaZoRepository only receives generic form dismiss and submit events.
 */
class FeedBackQuestionViewModel(
    val repo: FeedbackQuestionRepo,
    val brisaZoRepository: BrisaZoRepository
) : ViewModel() {
    /**
     * A method that finds no matching question leaves this at IdleState, so observers may see no
     * further state after a call.
     */
    private val uiState =
        MutableStateFlow<FeedbackQuestionUIState>(FeedbackQuestionUIState.IdleState)
    /**
     * Starts empty and is replaced by loadQuestionData. Other methods index into it, so calling
     * them before a load finds nothing or throws inside the catch.
     */
    var optionList: List<FeedBackOptionDataClass> = ArrayList()
    val uiStateFlow: StateFlow<FeedbackQuestionUIState> = uiState
    /**
     * Its emptiness is passed as the first field of every FeedbackQuestionUIModel. Entries pushed
     * during load hold only the selected options, while entries pushed on submit hold the full
     * question.
     */
    val questionStack = Stack<FeedBackOptionDataClass>()
    /**
     * Posted only after a skipped question's response has been sent. No new UI state follows in
     * that branch.
     */
    val loadingLiveData = MutableLiveData<Boolean>()
    /**
     * Carries question id and option id joined as one string, with the new flag appended for
     * multi-select, for example "q1o2true".
     */
    val selectionLiveData = MutableLiveData<String>()

    /**
     * collection names the saved-response set to read. isAscLoad picks both the question shown and
     * the first-flag rule when saved answers exist.
     */
    fun loadQuestionData(
        formGroupId: String,
        formQuestionId: String,
        isAscLoad: Boolean = true,
        collection: String = "preferences"
    ) {
        viewModelScope.launch {
            uiState.value = FeedbackQuestionUIState.IdleState
            try {

                // An empty list returns without a new state, so the UI stays at IdleState.
                optionList = repo.getFeedbackQuestion(formGroupId)
                if (optionList.isEmpty()) {
                    return@launch
                }
                val studentResponseFeedback = repo.getStudentResponse(formGroupId, collection)
                if (studentResponseFeedback.data.isNullOrEmpty()) {
                    if (formQuestionId.isEmpty()) { // to load the first question from the question list
                        // With no saved answers and no id, the first listed question is shown and
                        // its end flag is always false.
                        uiState.value = FeedbackQuestionUIState.SuccessState(
                            FeedbackQuestionUIModel(
                                questionStack.isEmpty(),
                                optionList[0],
                                false
                            )
                        )
                    } else { // to load the question with the given question id
                        // If no question has this id, no SuccessState is emitted. If several share
                        // it, the last match wins.
                        optionList.forEachIndexed { index, productAdaptor ->
                            if (productAdaptor.questionData.id == formQuestionId) {
                                uiState.value = FeedbackQuestionUIState.SuccessState(
                                    FeedbackQuestionUIModel(
                                        questionStack.isEmpty(),
                                        optionList[index],
                                        isEndOptionPresent(optionList[index].optionData)
                                    )
                                )
                            }
                        }
                    }
                } else {
                    // Stays 0 unless isAscLoad, so a descending load reopens the first listed
                    // question.
                    var position = 0
                    // For each saved response, every question is scanned. Matches are pushed in
                    // the order of the response data, so the last saved answer ends up on top of
                    // the stack.
                    studentResponseFeedback.data?.forEach { studentResponseData ->
                        optionList.forEachIndexed { index, productAdaptor ->
                            if (productAdaptor.questionData.id == studentResponseData.ffId) {
                                // Collects the saved option ids that exist on this question and
                                // marks them selected on the shared objects, so later option
                                // rendering shows them as chosen.
                                val list = mutableListOf<FormOption>()
                                studentResponseData.mo.forEach { selectedOptionByUser ->
                                    productAdaptor.optionData.forEach {
                                        if (selectedOptionByUser == it.id) {
                                            it.isSelected = true
                                            list.add(it)
                                        }
                                    }
                                }
                                questionStack.push(
                                    FeedBackOptionDataClass(
                                        productAdaptor.questionData,
                                        list
                                    )
                                )
                            }

                            if (isAscLoad) {
                                // This runs for every index, not just matches, so with isAscLoad
                                // and at least one saved response, position ends at
                                // optionList.size - 1; for five questions that is 4.
                                position = index
                            }
                        }
                    }

                    // show the question at the computed position
                    uiState.value = FeedbackQuestionUIState.SuccessState(
                        FeedbackQuestionUIModel(
                            !(!questionStack.isEmpty() && isAscLoad),
                            optionList[position],
                            isEndOptionPresent(optionList[position].optionData)
                        )
                    )
                }
            } catch (e: Exception) {
                // Any exception from either repository call, or an index out of range, ends the
                // load as ErrorState.
                uiState.value = FeedbackQuestionUIState.ErrorState(e)
            }
        }
    }

    fun submitAnswerAndGetNext(
        currentQId: String,
        selectedOptionIds: List<String>,
        skipQuestionChecked: Boolean
    ) {
        viewModelScope.launch {
            uiState.value = FeedbackQuestionUIState.IdleState
            try {
                // -1 means the id was not found in optionList.
                var currentQuestionIndex = -1
                optionList.forEachIndexed { index, productAdaptor ->
                    if (currentQId == productAdaptor.questionData.id) {
                        // The current question is pushed before the branch is chosen, so even
                        // skipped questions become back-navigation history.
                        questionStack.push(productAdaptor)
                        currentQuestionIndex = index
                    }
                }
                if (skipQuestionChecked) {
                    // A skip posts whatever ids were passed and emits no new question. The next
                    // step is left to observers of loadingLiveData.
                    repo.postStudentResponse(selectedOptionIds, currentQId)
                    loadingLiveData.postValue(true)
                } else {
                    if (currentQuestionIndex == -1) {
                        return@launch
                    }
                    // An empty first id means nothing was chosen, so nothing is posted and the
                    // next question in list order is shown. The end flag is taken from the next
                    // question's options. An empty id list, or a current
                    // question that is last in the list, throws here, and the catch turns it into
                    // ErrorState.
                    if (selectedOptionIds[0] == "") {
                        uiState.update {
                            FeedbackQuestionUIState.SuccessState(
                                FeedbackQuestionUIModel(
                                    questionStack.isEmpty(),
                                    optionList[currentQuestionIndex + 1],
                                    isEndOptionPresent(optionList[currentQuestionIndex + 1].optionData)
                                )
                            )
                        }
                    } else {
                        // The answer is posted before the next question is looked up. A failed
                        // post therefore shows ErrorState and does not advance.
                        repo.postStudentResponse(selectedOptionIds, currentQId)

                        // Only the first selected id decides the branch. For example, if option o2
                        // has nextQuestionId q5, question q5 is shown next.
                        optionList[currentQuestionIndex].optionData.forEach {
                            if (it.id == selectedOptionIds[0]) {
                                // An option whose nextQuestionId matches no question leaves the
                                // state at IdleState.
                                optionList.forEachIndexed { index, productAdaptor ->
                                    if (productAdaptor.questionData.id == it.nextQuestionId) {
                                        uiState.update {
                                            FeedbackQuestionUIState.SuccessState(
                                                FeedbackQuestionUIModel(
                                                    questionStack.isEmpty(),
                                                    optionList[index],
                                                    isEndOptionPresent(productAdaptor.optionData)
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Covers repository failures and the out-of-range access on the empty-id path.
                uiState.update {
                    FeedbackQuestionUIState.ErrorState(e)
                }
            }
        }
    }

    /**
     * Returns true if any option leads nowhere, meaning its nextQuestionId is empty, and false for
     * an empty list. It marks the question as a possible end of the form.
     */
    private fun isEndOptionPresent(list: List<FormOption>): Boolean {
        var isPresent = false
        list.forEach { formOption ->
            if (formOption.nextQuestionId == "") {
                isPresent = true
            }
        }
        return isPresent
    }

    /**
     * Runs synchronously. The caller must ensure questionStack is non-empty, because Stack.peek
     * throws EmptyStackException on an empty stack and nothing here catches it.
     */
    fun revertToPreviousQuestion() {
        uiState.value = FeedbackQuestionUIState.IdleState

        val productModel = questionStack.peek()
        questionStack.pop()

        // The popped entry supplies only the id. The question shown is the optionList copy, so it
        // carries the current isSelected flags. Its end flag is whether it is the last question in
        // list order, not isEndOptionPresent.
        optionList.forEachIndexed { index, productAdaptor ->
            if (productModel.questionData.id == productAdaptor.questionData.id) {
                uiState.update {
                    FeedbackQuestionUIState.SuccessState(
                        FeedbackQuestionUIModel(
                            questionStack.isEmpty(),
                            productAdaptor,
                            index == optionList.size - 1
                        )
                    )
                }
            }
        }
    }

    /**
     * Runs in viewModelScope, so the call is cancelled when the ViewModel is cleared. Emitted
     * values are ignored.
     */
    fun postGenericFeedbackFormDismiss(request: GenericFeedbackFormRequest) {
        viewModelScope.launch {
            brisaZoRepository.postGenericFeedbackFormDismiss(request)
                .collect { value ->
                }
        }
    }

    /**
     * Builds a request carrying only the group id, and collects the result the same way as the
     * dismiss call.
     */
    fun postGenericFeedbackFormSubmitted(groupId: String) {
        viewModelScope.launch {
            val request = GenericFeedbackFormRequest(
                groupId = groupId
            )
            brisaZoRepository.postGenericFeedbackFormSubmitted(request)
                .collect { value ->
                }
        }
    }

    /**
     * Runs on the caller's thread. It changes the shared FormOption objects directly and re-emits
     * the same question so the UI redraws its selection. The end flag again means last in list
     * order.
     */
    fun onOptionSelected(isSingleSelect: Boolean, qId: String, optionId: String) {
        uiState.value = FeedbackQuestionUIState.IdleState
        if (!isSingleSelect) {
            optionList.forEachIndexed { index, productAdaptor ->
                if (qId == productAdaptor.questionData.id) {
                    productAdaptor.optionData.forEach {
                        if (optionId == it.id) {
                            // In multi-select, each call toggles one option, so selecting the same
                            // option twice clears it.
                            it.isSelected = !it.isSelected
                            selectionLiveData.postValue(qId + optionId + it.isSelected)
                        }
                    }
                    uiState.update {
                        FeedbackQuestionUIState.SuccessState(
                            FeedbackQuestionUIModel(
                                questionStack.isEmpty(),
                                productAdaptor,
                                index == optionList.size - 1
                            )
                        )
                    }
                }
            }
        } else {
            optionList.forEachIndexed { index, productAdaptor ->
                if (qId == productAdaptor.questionData.id) {
                    productAdaptor.optionData.forEach {
                        // In single select, every option of the question is reset, so exactly the
                        // matching option is selected, or none if the id is unknown.
                        it.isSelected = optionId == it.id
                    }
                    uiState.update {
                        FeedbackQuestionUIState.SuccessState(
                            FeedbackQuestionUIModel(
                                questionStack.isEmpty(),
                                optionList[index],
                                index == optionList.size - 1
                            )
                        )
                    }
                }
            }
            // Posted even when qId matched no question, and without the selected flag, unlike the
            // multi-select path.
            selectionLiveData.postValue(qId + optionId)
        }
    }
}
