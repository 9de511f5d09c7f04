/*
 * Holds the survey screen's state in three LiveData values. surveyState carries the loaded item
 * list, submitState the result of sending answers, and answersLiveData republishes the local
 * answer list after each change. addAnswer must register a question before updateAnswer can record
 * an option for it. Loading and submitting run in viewModelScope and emit Loading first, then
 * Success or Error.
 */
package scholarship.survey

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.scholarshipTest.survey.SurveyAnswers
import com.dornerio.tbapp.models.scholarshipTest.survey.SurveyAnswersItem
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class ScholarshipSurveyViewModel(private val resources: Resources) : ViewModel() {

    val surveyState = MutableLiveData<RequestResult<Any>>()
    private val repository: ScholarshipSurveyRepo = ScholarshipSurveyRepo(resources)

    val answersLiveData = MutableLiveData<SurveyAnswers>()
    private val answers = ArrayList<SurveyAnswersItem>()

    val submitState = MutableLiveData<RequestResult<Any>>()

    /**
     * Sets the single chosen option on every entry whose ffid matches qid. With no match nothing
     * changes, yet answersLiveData still emits.
     */
    fun updateAnswer(qid: String, oid: String) {
        answers.forEach {
            if (it.ffid == qid) {
                it.mo = listOf(oid)
            }
        }
        answersLiveData.value = SurveyAnswers(answers)
    }

    /**
     * There is no duplicate check, so calling twice with one qid adds two entries and updateAnswer
     * then sets both.
     */
    fun addAnswer(qid: String) {
        answers.add(SurveyAnswersItem(qid, listOf()))
        answersLiveData.value = SurveyAnswers(answers)
    }

    /**
     * An exception thrown by the repository is caught and published as RequestResult.Error, so
     * observers see a closing state after Loading.
     */
    fun getScholarshipSurveyData() {
        viewModelScope.launch {
            try {
                this@ScholarshipSurveyViewModel.surveyState.value =
                    RequestResult.Loading("Loading")
                this@ScholarshipSurveyViewModel.repository.getScholarshipSurvey().run {
                    this@ScholarshipSurveyViewModel.surveyState.value =
                        RequestResult.Success(this)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                this@ScholarshipSurveyViewModel.surveyState.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Sends the answers passed in, not the list built by addAnswer and updateAnswer. The
     * repository call returns Unit, so Success carries Unit.
     */
    fun postScholarshipSurveyResponse(
        answers: ArrayList<SurveyAnswersItem>?,
        scholarshipId: String
    ) {
        viewModelScope.launch {
            try {
                this@ScholarshipSurveyViewModel.submitState.value = RequestResult.Loading("Loading")
                this@ScholarshipSurveyViewModel.repository.postScholarshipSurveyResponse(
                    answers,
                    scholarshipId
                ).run {
                    this@ScholarshipSurveyViewModel.submitState.value =
                        RequestResult.Success(this)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                this@ScholarshipSurveyViewModel.submitState.value = RequestResult.Error(e)
            }
        }
    }
}
