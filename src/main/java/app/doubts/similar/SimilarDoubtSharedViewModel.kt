/*
 * Shares state across the similar-doubt screens: the current review target in typeAndId,
 * navigation requests, and the results of calls made through SimilarDoubtsRepo. Each request
 * method first publishes Loading on its LiveData. It then launches a coroutine in viewModelScope
 * that replaces Loading with Success or Error, so observers see the pending state before the
 * outcome. navigateTo and setExitRequested pass screen and exit requests to observers.
 * setSimilarTarget must run before postReview, which sends the target and records it after a
 * successful reply.
 */
package app.doubts.similar

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import com.dornerio.tbapp.models.doubts.PostDoubtBody
import com.dornerio.tbapp.models.doubts.similarDoubts.TypeAndId
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.SimilarDoubtsRepo
import kotlinx.coroutines.launch

class SimilarDoubtSharedViewModel: ViewModel() {

    private val repo = SimilarDoubtsRepo()

    /**
     * Only navigateTo raises this count and only reset sets it back to zero.
     */
    var backStackCount : Int = 0
        private set

    var isReviewed = false
    var action = ""
    var subject = ""
    var feedback = ""
    var doubtId = ""

    //screen names

    val fragmentLiveData = MutableLiveData<Fragment>()
    val exitLiveData = MutableLiveData<Boolean>()
    val fragmentNameLiveData = MutableLiveData("")

    private val visibleLiveData = MutableLiveData(false)

    val listLiveData = MutableLiveData<List<Any>?>()
    val postResultLiveData = MutableLiveData<RequestResult<Any>?>()
    val typeAndId = TypeAndId()

    val similarResultLiveData = MutableLiveData<RequestResult<Any>?>()

    val similarDoubtIds = ArrayList<String>()
    val reviewResultLiveData = MutableLiveData<RequestResult<Any>?>()

    /**
     * Read from the repository on every access; no value is cached here.
     */
    val similarDoubtCount: Int
        get() {
            return repo.getDoubtCount()
        }

    val reviewCount: Int
        get() {
            return repo.getQuestionCount()
        }

    /** The solved doubts among the similar ones found. */
    fun getSolvedDoubtCount(): Int = repo.getDoubtCount()

    /** All similar items found: solved doubts and questions. */
    @JvmName("similarTotalCount")
    fun getSimilarDoubtCount(): Int = repo.getDoubtCount() + repo.getQuestionCount()

    /**
     * True once a successful postReview has recorded the current target's id.
     */
    val isCurrentInSimilarIds: Boolean
        get() {
            return similarDoubtIds.contains(typeAndId.id)
        }

    fun postReview(feedback: String) {
        // Set synchronously, so observers see Loading before the coroutine's result arrives.
        reviewResultLiveData.value = RequestResult.Loading("")

        viewModelScope.launch {
            try {
                val res = repo.postReview(
                    doubtId,
                    typeAndId.type,
                    typeAndId.id,
                    feedback
                )

                // A reply with success false or null publishes an error, and the target
                // id is not recorded.
                if (res.success == true) {
                    reviewResultLiveData.value = RequestResult.Success(res)
                    isReviewed = true
                    similarDoubtIds.add(typeAndId.id)
                } else {
                    reviewResultLiveData.value = RequestResult.Error(Exception("Review request was not successful"))
                }

            } catch (e: Exception) {
                // Any exception from the request becomes an Error, and isReviewed is left
                // unchanged.
                reviewResultLiveData.value = RequestResult.Error(e)
            }

        }
    }

    /**
     * Clears the per-flow fields only; subject, doubtId, typeAndId, similarDoubtIds and all
     * LiveData values keep their current contents.
     */
    fun reset() {
        isReviewed = false
        backStackCount = 0
        feedback = ""
        action = ""
    }

    fun setDoubtGoalData(model : DoubtGoalBundle){
        // Publishes no result or loading state for this call.
        viewModelScope.launch {
            repo.setDoubtGoalData(model)
        }
    }

    fun setSimilarTarget(type: String, id: String) {
        typeAndId.id = id
        typeAndId.type = type
    }

    fun navigateTo(fragment: Fragment?, name: String) {
        // A repeat of the current name is ignored, but an empty name always passes. Example:
        // calling navigateTo(f, "review") twice raises backStackCount once, while navigateTo(null,
        // "") publishes null and leaves the count unchanged.
        if (fragmentNameLiveData.value != name || name == "") {
            if (name.isNotEmpty() && fragment != null) {
                this.backStackCount++
            }
            this.fragmentNameLiveData.value = name
            this.fragmentLiveData.value = fragment
        }
    }

    fun setExitRequested(value: Boolean) {
        // action is set before the LiveData changes, so observers notified by the exit value
        // already see "exit".
        this.action = "exit"
        this.exitLiveData.value = value
    }

    fun createDraftDoubt(postDoubtBody: PostDoubtBody) {

        postResultLiveData.value = RequestResult.Loading("Posting")

        viewModelScope.launch {
            try {
                val res = repo.createDraftDoubt(postDoubtBody)
                // A reply with null data throws at !!, and the catch turns that into an Error.
                postResultLiveData.value = RequestResult.Success(res.data!!)
            } catch (e: Exception) {
                postResultLiveData.value = RequestResult.Error(e)
            }

        }
    }

    fun getDoubtAndSimilarDoubt(type: String?, doubtId: String) {
        similarResultLiveData.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                // A null type is sent as an empty string.
                val res = repo.getDoubtAndSimilarDoubts(type.orEmpty(), doubtId)
                similarResultLiveData.value = RequestResult.Success(res)

            } catch (e: Exception) {
                similarResultLiveData.value = RequestResult.Error(e)
            }
        }
    }
}
