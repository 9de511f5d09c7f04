/*
 * Exposes exam info, updates, child pages and popup data from ExamInfoAndUpdatesRepo as LiveData
 * for the UI. Each loader launches a coroutine in viewModelScope, calls the repository and assigns
 * the result to its LiveData. Only loadInfoAndUpdates publishes Loading and Error states. The
 * other loaders print failures and leave their LiveData unchanged.
 */
package exam.pages.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dornerio.tbapp.models.ralneRa.childInfo.ChildPage
import com.dornerio.tbapp.models.questionAnswersPage.NorveRaPopupData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.models.ralneRa.info.ExamUpdateAndInfoData
import com.dornerio.tbapp.repo.repositories.ExamInfoAndUpdatesRepo

import kotlinx.coroutines.launch

class ExamInfoViewModel(val repo: ExamInfoAndUpdatesRepo) : ViewModel() {

    val infoUpdateResult = MutableLiveData<RequestResult<Any>>()
    val childPage = MutableLiveData<ChildPage>()

    /**
     * Starts null and is written only by a successful loadInfoAndUpdates.
     */
    private val exploredGoalSource = MutableLiveData<String?>(null)
    val exploredGoal: LiveData<String?> = exploredGoalSource

    val norveRaPopup = MutableLiveData<NorveRaPopupData?>(null)

    private val targetIdSource = MutableLiveData<Pair<String,String>>()
    val targetId : LiveData<Pair<String,String>> = targetIdSource


    fun setExploredGoal(goalId: String, goalTitle: String) {
        viewModelScope.launch {
            // targetId is published only after this call returns, so observers of targetId run
            // after the repository has its constants set.
            repo.setMSPConstants(goalId)
            targetIdSource.value = Pair(goalId,goalTitle)
        }

    }


    fun loadImportantLinksDescription(target: String, linkSlug: String) {
        viewModelScope.launch {
            try {
                val response = repo.getImportantLinksDescription(target, linkSlug)
                // On failure childPage keeps whatever value it held before.
                childPage.value = response
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    fun loadInfoAndUpdates(targetSlug: String) {
        // Loading is set synchronously, before the coroutine runs, so observers see it ahead of
        // any Success or Error.
        infoUpdateResult.value = RequestResult.Loading(Any())

        viewModelScope.launch {
            try {
                val response = repo.getUpdatesAndInfo(targetSlug)
                infoUpdateResult.value = RequestResult.Success(response)
                // exploredGoal changes after Success is posted, so observers of infoUpdateResult
                // may run before exploredGoal updates.
                exploredGoalSource.value = response.targetInfo.targetId
            } catch (exception: Exception) {
                // exploredGoal is left untouched here and keeps its earlier value.
                infoUpdateResult.value = RequestResult.Error(exception)
            }
        }
    }

    /**
     * On failure norveRaPopup stays at its previous value, null until a load succeeds.
     */
    fun loadNorveRaPopupDetails(targetId: String) {
        viewModelScope.launch {
            try {
                val data = repo.getNorveRaPopupDetails(targetId)
                norveRaPopup.value = data
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

}
