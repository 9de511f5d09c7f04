/*
 * Loads tag lists and updates a doubt through the two repositories, and publishes each result as
 * RequestResult on its own LiveData. Each call launches a coroutine in viewModelScope, so the work
 * is cancelled when the ViewModel is cleared. Each LiveData is set from that main-thread scope. A
 * request that throws is caught, and its Error is posted instead of crashing. Repeated calls are
 * not cancelled or queued, so whichever finishes last sets the value.
 */
package dorlavia

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import com.dornerio.tbapp.models.dnd.tag.DorlaVia
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import com.dornerio.tbapp.repo.repositories.TagRepo
import kotlinx.coroutines.launch

class DorlaViaViewModel(private val repo: TagRepo, private val doubtsRepo: DoubtRepository) : ViewModel() {

    private val doubtTagsData: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    /**
     * Exposed as MutableLiveData, so observers can also write to it.
     */
    fun getDoubtTagsLiveData(): MutableLiveData<RequestResult<Any>> = doubtTagsData
    private val relatedTagsData: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    fun getRelatedTagsLiveData(): MutableLiveData<RequestResult<Any>> = relatedTagsData
    private val searchTagsData: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    fun getSearchTagsLiveData(): MutableLiveData<RequestResult<Any>> = searchTagsData
    private val doubtStateData: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    fun getDoubtStateLiveData(): MutableLiveData<RequestResult<Any>> = doubtStateData

    fun getDoubtTags() {
        // Loading is set before the coroutine starts, so observers see it even before the request
        // begins.
        doubtTagsData.value = RequestResult.Loading("loading")
        viewModelScope.launch {
            try {
                doubtTagsData.value = RequestResult.Success((repo.getDoubtTags()))
            } catch (e: Exception) {
                doubtTagsData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Unlike getDoubtTags, no Loading state is posted; observers receive only Success or Error.
     */
    fun getRelatedTags(id: String) {
        viewModelScope.launch {
            try {
                relatedTagsData.value = RequestResult.Success(repo.getRelatedTags(id))
            } catch (e: Exception) {
                relatedTagsData.value = RequestResult.Error(e)
            }
        }
    }

    fun getSearchTags(it: String) {
        viewModelScope.launch {
            try {
                searchTagsData.value = RequestResult.Success(repo.getSearchTags(it))
            } catch (e: Exception) {
                searchTagsData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Nothing catches a failure here and no LiveData reports the outcome.
     */
    fun setDoubtGoalData(model: DoubtGoalBundle) {
        viewModelScope.launch {
            doubtsRepo.updateDoubtGoal(model)
        }
    }

    fun updateDoubtState(doubtID: String, postTags: ArrayList<DorlaVia>,bundleModel: DoubtGoalBundle?) {
        viewModelScope.launch {
            // Loading is posted inside the coroutine, just before patchDoubt is called, rather
            // than synchronously as in getDoubtTags.
            doubtStateData.value = RequestResult.Loading("Loading")
            try {
                doubtStateData.value = RequestResult.Success(doubtsRepo.patchDoubt(doubtID, postTags,bundleModel))
            } catch (e: Exception) {
                doubtStateData.value = RequestResult.Error(e)
            }
        }
    }
}
