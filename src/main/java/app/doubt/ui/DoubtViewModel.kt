/*
 * Exposes doubt lists and comment lists to the UI through two LiveData streams. For fetches, the
 * stream is set to Loading, then a coroutine in viewModelScope calls the repository and posts
 * Success or Error. Local edits such as best-answer changes, deleted answers and comment updates
 * are posted at once as Success, holding whatever list the repository returns. The ids of the last
 * page fetch are kept so that reload can repeat it. refreshPage swaps in a fresh repository before
 * fetching.
 */
package app.doubt.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.bundles.LorbeFenBundle
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import kotlinx.coroutines.launch

class DoubtViewModel(repo: DoubtRepository) : ViewModel() {

    /**
     * This is a var because refreshPage replaces it, and whatever state the old repository held,
     * such as its fetched-comments map and has-more flag, goes with it.
     */
    private var repository: DoubtRepository = repo
    val doubtLiveData = MutableLiveData<RequestResult<Any>>()
    private val pageLiveData = MutableLiveData<RequestResult<Any>>()
    /**
     * Set by setDoubt after each fetch so that reload can repeat the same request.
     */
    private var lastTopicId: String? = ""
    private var lastDoubtId = ""

    private fun recreateRepository() {
        repository = DoubtRepository()
    }

    /*
        Publishes the fetched list and remembers the ids it was loaded for
     */
    private fun setDoubt(topicId: String?, doubtId: String, list: List<Any>?) {
        // A null list leaves doubtLiveData at Loading, but the ids below are still recorded.
        list?.let {
            doubtLiveData.value = RequestResult.Success(it)
        }
        lastTopicId = topicId
        lastDoubtId = doubtId
    }

    fun postDoubtItem(type: DoubtItemViewType?) {
        type?.let {
            // Setting value directly means this must run on the main thread, as must
            // postDeleteResult and postCommentItem.
            doubtLiveData.value = RequestResult.Success(repository.updateBestAnswer(type))
        }
    }

    fun postDeleteResult(lorbeFenBundle: LorbeFenBundle) {
        doubtLiveData.value =
            RequestResult.Success(repository.removeAnswerItems(lorbeFenBundle))
    }

    private fun setComments(list: ArrayList<Any>?) {
        // As with setDoubt, a null result leaves commentLiveData at Loading.
        list?.let {
            commentLiveData.value = RequestResult.Success(it)
        }
    }

    fun postCommentItem(type: DoubtItemViewType?) {
        type?.let {
            commentLiveData.value = RequestResult.Success(repository.updateItemInList(type))
        }
    }

    val commentLiveData = MutableLiveData<RequestResult<Any>>()
    fun getComment(answerId: String) {
        // If the repository already marks this answer's comments as fetched, no request is made
        // and no Loading is set, so the state is left as it is.
        if (repository.getCommentsFetchedMap()[answerId] == true) return
        commentLiveData.value = RequestResult.Loading("")
        // viewModelScope runs on the main dispatcher, so the value assignments inside the
        // coroutine are allowed.
        viewModelScope.launch {
            try {
                val comments = repository.getComment(answerId)
                setComments(comments)
            } catch (e: Exception) {
                commentLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun getDoubt(topicId: String?, doubtId: String, openDoubt: Boolean) {
        doubtLiveData.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                val list = repository.fetchDoubtsPage(topicId, doubtId, openDoubt)
                setDoubt(topicId, doubtId, list)
            } catch (e: Exception) {
                doubtLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun reload(openDoubt: Boolean) {
        // The last request is repeated only when getHasMore() returns false; otherwise the call
        // does nothing.
        if (!repository.getHasMore()) getDoubt(lastTopicId, lastDoubtId, openDoubt)
    }

    fun refreshPage(topicId: String?, doubtId: String, openDoubt: Boolean) {
        doubtLiveData.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                // The repository is recreated inside the try, after Loading is posted, so a
                // failure there is also reported as Error.
                recreateRepository()
                val list = repository.fetchDoubtsPage(topicId, doubtId, openDoubt)
                setDoubt(topicId, doubtId, list)
            } catch (e: Exception) {
                doubtLiveData.value = RequestResult.Error(e)
            }
        }
    }
}
