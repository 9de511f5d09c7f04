package doubt.answer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.doubts.item.DoubtFilterParams
import doubtevents.DoubtsEvent
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import kotlinx.coroutines.launch

/**
 * The repository is replaced on reset, so data it caches is discarded on reload.
 */
class DoubtsViewModel(private var repo: DoubtRepository) : ViewModel() {
    var doubtsResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
        private set
    /**
     * Set from outside and read by loadNextPage; fetchAllDoubts does not update it.
     */
    var type: String = ""
    private var selectedFilter: String = ""
    /**
     * Sent to the repository as the paging offset.
     */
    private var loadedCount: Int = 0
    private var pageSize: Int = 15
    private var pageType: String = ""
    private var entityType: String = "product"
    private var productId: String = ""
    private var hasReachedEnd: Boolean = false
    val doubtAddedFlag: MutableLiveData<Boolean> = MutableLiveData()
    private var doubtType = ""
    val selectedDoubt: MutableLiveData<DoubtItemViewType> = MutableLiveData()

    /**
     * Resets the internal state.
     */
    private fun resetState() {
        // A fresh repository drops any list it built up before the reload.
        repo = DoubtRepository()
        loadedCount = 0
        // Reset to 15, the page size used for every request.
        pageSize = 15
        hasReachedEnd = false
        // Only pageType is cleared; filters and ids are overwritten by the fetch that follows.
        pageType = ""
    }

    /**
     * Updates the paging state and filters and posts the list to [doubtsResult].
     */
    private fun handleResults(
        list: List<DoubtItemViewType>?,
        entityType: String,
        productId: String,
        pageType: String,
        selectedFilter: String,
        doubtType: String
    ) {
        // A null result leaves paging state alone and posts nothing, so observers stay on Loading.
        list?.let {
            if (it.isEmpty()) {
                // An empty page marks the end, so loadNextPage stops fetching.
                hasReachedEnd = true
            } else {
                // The offset becomes the running total of loaded items. For example, after
                // two pages of 15 it is 30.
                loadedCount += it.size
            }
            doubtsResult.value = RequestResult.Success(it)
        }
        // The request parameters are stored so loadNextPage can repeat the same query.
        this.pageType = pageType
        this.entityType = entityType
        this.productId = productId
        this.selectedFilter = selectedFilter
        this.doubtType = doubtType
    }

    /**
     * Replaces the given doubt item in the list if its type is "doubt" and posts the result to [doubtsResult].
     *
     * @param doubtItem The doubt item to update.
     */
    fun loadDoubtsForType(doubtItem: DoubtItemViewType?) {
        doubtItem?.let {
            // Items of any other type are ignored without posting.
            if (it.type == "doubt") {
                val list = repo.replaceDoubtItem(it)
                doubtsResult.value = RequestResult.Success(list)
            }
        }
    }

    /**
     * Prepends the given doubt item to the list and posts the result to [doubtsResult].
     *
     * @param doubtItem The doubt item to prepend.
     */
    fun loadRelatedDoubts(doubtItem: DoubtItemViewType?) {
        doubtItem?.let {
            val list = repo.prependDoubtItem(it)
            doubtsResult.value = RequestResult.Success(list)
        }
    }

    /**
     * Loads more data if available by invoking [fetchAllDoubts].
     */
    fun loadNextPage(goalId: String) {
        // After an empty page, further calls do nothing until reloadDoubts resets the flag.
        if (!hasReachedEnd) {
            pageSize = 15
            fetchAllDoubts(
                entityType,
                productId,
                pageType,
                selectedFilter,
                type,
                doubtType,
                goalId
            )
        }
    }

    /**
     * Fetches all doubt items based on the specified filters and updates [doubtsResult].
     */
    fun fetchAllDoubts(
        entityType: String,
        productId: String,
        pageType: String,
        selectedFilter: String,
        type: String,
        doubtType: String,
        goalId: String
    ) {
        // Loading is posted before the coroutine starts, so observers see it right away.
        doubtsResult.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                val result = repo.fetchDoubtItems(
                    entityType,
                    productId,
                    pageType,
                    loadedCount,
                    pageSize,
                    selectedFilter,
                    "",
                    type,
                    doubtType,
                    goalId
                )
                // Runs on the ViewModel's scope, so setting LiveData values directly is done on
                // the main thread.
                handleResults(result, entityType, productId, pageType, selectedFilter, doubtType)
            } catch (e: Exception) {
                // Any failure is posted as Error, and paging state stays unchanged so a retry
                // repeats the same offset.
                doubtsResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Checks if more data can be loaded.
     */
    fun canLoadMore(): Boolean {
        // Depends only on the repository's subjects, not on hasReachedEnd.
        return repo.hasSubjects()
    }

    /**
     * Reloads the data from the beginning by resetting state and fetching all doubts again.
     */
    fun reloadDoubts(
        entityType: String,
        productId: String,
        pageType: String,
        selectedFilter: String,
        type: String,
        doubtType: String,
        goalId: String
    ) {
        // Resetting first makes the fetch start at offset 0 with a new repository.
        resetState()
        fetchAllDoubts(entityType, productId, pageType, selectedFilter, type, doubtType, goalId)
    }

    fun fetchDoubtById(doubtId: String, pageType: String) {
        // The doubt with this id is removed from the list rather than fetched.
        val list = repo.removeDoubt(doubtId, pageType)
        doubtsResult.value = RequestResult.Success(list)
    }

    /**
     * Removes the specified doubt item from the list and posts the results to [doubtsResult].
     *
     * @param doubtItem The doubt item to be removed.
     */
    fun loadDoubtDetails(doubtItem: DoubtItemViewType?) {
        // A null item posts nothing.
        doubtItem?.let { doubtsResult.value = RequestResult.Success(repo.removeDoubtItem(it)) }
    }

    /**
     * Handles the doubt event from the event bus and updates the [doubtAddedFlag] and [selectedDoubt]
     */
    fun onDoubtEvent(doubtsEventBus: DoubtFilterParams) {
        // Only events with isVisible exactly false count; null does not.
        if (doubtsEventBus.isVisible == false) {
            val doubtItem = doubtsEventBus.doubtItem
            // Editable events and events without an item are ignored.
            if (doubtItem != null && doubtsEventBus.canEdit == false) {
                // Set before selectedDoubt, so observers of the flag see it first.
                doubtAddedFlag.value = true
                selectedDoubt.value = doubtItem
            }
        }
    }

    /**
     * An answer was posted on the doubt of [event]: the list asks for the appreciation dialog
     * ([doubtAddedFlag]) about that doubt ([selectedDoubt]), as [onDoubtEvent] does.
     */
    fun onAnswerPosted(event: DoubtsEvent) {
        event.doubtItem?.let {
            doubtAddedFlag.value = true
            selectedDoubt.value = it
        }
    }

    /** Whether the global doubts filter holds chosen subjects (the store its Apply writes). */
    fun isFilterApplied(): Boolean = AppDatabase.instance?.doubtDao?.getSubjects()?.isNotEmpty() == true
}
