/*
 * Runs OnboardingRepo requests for exam, category-count and state-group data in viewModelScope and
 * publishes each outcome to its own LiveData. Most loaders first post Loading, then post Success
 * with the repository result or Error with the caught exception, so observers see a three-step
 * sequence per call. Searching and sorting work on a supergroup list that the caller passes in.
 * The coroutines are tied to the ViewModel and stop when it is cleared.
 */
package app.onboarding.exams

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.onboarding2.OnboardingRepo
import app.support.ViewModelHelper
import com.dornerio.tbapp.models.onboarding.StateSupergroup
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.StudentLocationRepo
import kotlinx.coroutines.launch

class AllExamsViewModel(private val resources: Resources) : ViewModel() {
    private val lazyHelper: Lazy<ViewModelHelper?> = lazy { ViewModelHelper() }
    /**
     * Each LiveData carries RequestResult of Any, so observers must cast the payload to the type
     * their repository call returns.
     */
    val examPageData = MutableLiveData<RequestResult<Any>>()
    val stateGroupData = MutableLiveData<RequestResult<Any>>()
    val sortedStateGroupData = MutableLiveData<RequestResult<Any>>()
    val categoriesCountData = MutableLiveData<RequestResult<Any>>()
    val examRepository = OnboardingRepo(resources)

    private val lookupCache = StudentLocationRepo()


    //For search result response
    val searchResultData = MutableLiveData<RequestResult<Any>>()
    /**
     * forceReload goes straight to the repository; setting value directly works because
     * viewModelScope runs on the main thread.
     */
    fun loadExamPageData(forceReload: Boolean) {
        viewModelScope.launch {
            try {
                examPageData.value = RequestResult.Loading("Loading")
                val apiResponse = examRepository.getAllExamsPageData(forceReload)
                examPageData.value = RequestResult.Success(apiResponse)
            } catch (e: Exception) {
                e.printStackTrace()
                examPageData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Posts the same Loading, Success and Error sequence as loadExamPageData, but to
     * categoriesCountData.
     */
    fun loadCategoriesCount(){
        viewModelScope.launch {
            try {
                categoriesCountData.value = RequestResult.Loading("Loading")
                val apiResponse = examRepository.getCategoriesCount()
                categoriesCountData.value = RequestResult.Success(apiResponse)
            } catch (e: Exception) {
                e.printStackTrace()
                categoriesCountData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * categoryAllExams selects which state groups the repository returns, and the results land in
     * stateGroupData.
     */
    fun loadStateGroupData(categoryAllExams: String) {
        viewModelScope.launch {
            try {
                stateGroupData.value = RequestResult.Loading("Loading")
                val apiResponse = examRepository.getStateGroupData(categoryAllExams)
                stateGroupData.value = RequestResult.Success(apiResponse)
            } catch (e: Exception) {
                e.printStackTrace()
                stateGroupData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Unlike the other loaders, this posts no Loading state, so observers of searchResultData see
     * only Success or Error; s is the query matched against the given supergroups.
     */
    fun searchStateGroups(s: String, stateSupergroupData: ArrayList<StateSupergroup.SuperGroup>){
        viewModelScope.launch {
            try {
                val apiResponse = examRepository.getSearchedStateItems(s, stateSupergroupData)
                apiResponse.size
                searchResultData.value = RequestResult.Success(apiResponse)
            } catch (e: Exception) {
                e.printStackTrace()
                searchResultData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Both lists go to the repository, which orders them by the selected supergroup names. Each
     * call launches its own coroutine, and whichever call finishes last sets the final value.
     */
    fun sortStateSuperGroups(stateSupergroupData: ArrayList<StateSupergroup.SuperGroup>, selectedSuperGroupList: List<String>) {
        viewModelScope.launch {
            try {
                sortedStateGroupData.value = RequestResult.Loading("Loading")
                val apiResponse = examRepository.sortSelectedStates(
                    stateSupergroupData,
                    selectedSuperGroupList
                )
                sortedStateGroupData.value = RequestResult.Success(apiResponse)
            } catch (e: Exception) {
                e.printStackTrace()
                sortedStateGroupData.value = RequestResult.Error(e)
            }
        }
    }
}
