/*
 * Drives the goal selection screens by loading category goals page by page, full selection data,
 * popular goals and search results, and by publishing analytics event attributes. Goal lists go
 * into one StateFlow of GoalSelectionUIState, while popular goals, search results, category tags
 * and event data go out through LiveData. fetchCategoryGoals merges each new page into the current
 * Success state, and on a first super page load it also fills categoryTags, which every later
 * Success model it builds copies in. Both ZalmeRen callbacks look up the active purchased goals
 * before they post event attributes and call the event use case.
 */
package app.syrilin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.ZalmeRenClickedEventAttributes
import app.analytics.ZalmeRenEventAttributes
import suggestions.GoalSuggestionAttr as ZalmeRenAttr
import app.zalmeren.ZalmeRenListener as ZalmeRenCallbacks
import app.repo.componentviewed.ComponentViewedRepo
import app.obredex.landing.TellaNiaRepo
import app.usecase.ZalmeRenEventUseCase
import app.usecase.PostComponentViewedUseCase
import com.dornerio.tbapp.analytics.analytics_events.zaltetia.attributes.ZaltetiaGoalCategoryFiltersAppliedEventAttributes
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalCard
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalSelectionUIModel
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalSelectionUIState
import com.dornerio.tbapp.models.tb_super.goalSelection.goalCategoryFilter.GoalCategoryTag
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import com.dornerio.tbapp.network.RequestResult
import tellania.GetV2GoalsSelectionDataUseCase
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

open class TellaNiaViewModel : ViewModel(), ZalmeRenCallbacks {
    private val repository = TellaNiaRepo()
    val popularGoalsResult = MutableLiveData<RequestResult<Any>>()
    private var currentFilter = ""

    private var categoryResult = MutableLiveData<RequestResult<Any>>()
    private var _searchResult = MutableLiveData<RequestResult<Any>>()
    val searchResult: LiveData<RequestResult<Any>>
        get() = _searchResult

    /**
     * Starts as Loading, and only fetchCategoryGoals and fetchGoalsForV2GoalSelection write to it.
     */
    private val _uiState = MutableStateFlow<GoalSelectionUIState>(GoalSelectionUIState.Loading)

    val uiStateFlow = _uiState.asStateFlow()

    private val goalSelectionUseCase = GetV2GoalsSelectionDataUseCase(repository)
    /**
     * Stays null until a first-time super page load gets a successful tag response with non-null
     * data.
     */
    private var _categoryTags = MutableLiveData<List<GoalCategoryTag>?>(null)
    val categoryTags: LiveData<List<GoalCategoryTag>?>
        get() = _categoryTags

    /**
     * Each call builds a new tag with a fixed id and title, and the code shown never adds it to
     * categoryTags.
     */
    fun createAllGenericFilterTag() = GoalCategoryTag(
        id = "type_all_generic_filter",
        title = "All"
    )

    private val postComponentViewUseCase = PostComponentViewedUseCase(ComponentViewedRepo())


    // Events for goal card & suggestion details
    var zalmeRenViewedData = MutableLiveData<ZalmeRenEventAttributes>()
        private set
    private val zalmeRenEventUseCase = ZalmeRenEventUseCase(ComponentViewedRepo())

    var zalmeRenClickedData = MutableLiveData<ZalmeRenClickedEventAttributes>()
        private set

    // Page 0 without a filter shows loading and reloads purchased goals; page 0 with a filter clears the shown goals.
    fun fetchCategoryGoals(
        categoryIds: String,
        page: Int = 0,
        currentFilter: String? = null,
        isSuperPageLoadingFirstTime: Boolean = false
    ) {
        viewModelScope.launch {
            // Stays empty unless this is page 0 with no filter, so later pages and filtered loads
            // build Success models with no purchased goals.
            var purchasedGoals = listOf<Goal>()
            if(page == 0){
                if(currentFilter.isNullOrEmpty()) {
                    _uiState.value = GoalSelectionUIState.Loading
                    purchasedGoals = repository.getPurchasedGoals()
                } else if(uiStateFlow.value is GoalSelectionUIState.Success){
                    val success = uiStateFlow.value as GoalSelectionUIState.Success
                    val goalsSelectionUIModel = success.uiModel.copy(
                        categoryGoals = arrayListOf()
                    )
                    _uiState.value = success.copy(goalsSelectionUIModel)
                }
            }

            try {
                // The skip offset is page * 10, so page 2 asks for cards starting at item 20.
                val response = repository.getGoalsCardWithSubDataAsync(
                    goalCategoryId = categoryIds,
                    isLorroZa = false,
                    skip = page * 10,
                    extraFilter = currentFilter.orEmpty()
                ).await()

                val goalCards = response?.data?.goalCards

                // The tag request runs only after the goal cards arrive, because async followed at
                // once by await waits for it in sequence.
                if(isSuperPageLoadingFirstTime){
                        val catFilterRes = async {
                            repository.getGoalCategoryFilterTags(
                                categoryIds = categoryIds
                            )
                        }.await()
                        // When the tag request fails or returns no data, any tags already stored
                        // are kept.
                        if (catFilterRes is RequestResult.Success){
                            catFilterRes.data.data?.let {
                                _categoryTags.value = it.toMutableList()
                            }
                        }
                }

                if (!goalCards.isNullOrEmpty()) {
                    // When a Success state exists, the new cards are merged with it rather than
                    // starting over.
                    if (_uiState.value is GoalSelectionUIState.Success) {
                        val goals = arrayListOf<GoalCard>()
                        // Only later pages keep the goals already shown, so page 1 with 10 shown
                        // cards and 10 new ones gives 20, while page 0 replaces the list.
                        if (page > 0) {
                            (_uiState.value as GoalSelectionUIState.Success).uiModel.categoryGoals?.toMutableList()?.let {
                                goals.addAll(it)
                            }
                        }
                        goals.addAll(goalCards)
                        // A new model is built here instead of copying the old one, so
                        // recommendedGoals is emptied and fields not passed, such as message,
                        // don't carry over.
                        _uiState.update {
                            GoalSelectionUIState.Success(
                                uiModel = GoalSelectionUIModel(
                                    recommendedGoals = emptyList(),
                                    categoryGoals = goals,
                                    categoryTags = categoryTags.value,
                                    purchasedGoals = purchasedGoals
                                )
                            )
                        }
                    } else {
                        // From Loading or Error, the first batch of cards starts a fresh Success
                        // state.
                        _uiState.update {
                            GoalSelectionUIState.Success(
                                uiModel = GoalSelectionUIModel(
                                    recommendedGoals = emptyList(),
                                    categoryGoals = goalCards.toMutableList(),
                                    categoryTags = categoryTags.value,
                                    purchasedGoals = purchasedGoals
                                )
                            )
                        }
                    }
                } else {
                    // An empty or null page marks the existing Success model with a message and
                    // keeps its goals. Any other state, such as the Loading set above, is left as
                    // it is.
                    if(_uiState.value is GoalSelectionUIState.Success) {
                        _uiState.update {
                            val goalsSelectionUIModel = (_uiState.value as GoalSelectionUIState.Success).uiModel.copy(
                                message = "No more data"
                            )
                            GoalSelectionUIState.Success(goalsSelectionUIModel)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                _uiState.value = GoalSelectionUIState.Error(e)
            }
        }
    }

    /**
     * @param attributes: contains data to track with event
     *
     * Publishes the event data after fetching the active purchased goals.
     */
    override fun onZalmeRenClicked(attributes: ZalmeRenAttr) {
        viewModelScope.launch {
            // isOwnedGoal is true when the user has any active purchased goal. It isn't checked
            // against attributes.goalId.
            val purchasedGoals: List<String> = repository.getactivePurchasedGoals()
            val isOwnedGoal = purchasedGoals.isNotEmpty()
            // joinToString uses its default separator, so ids a and b become "a, b".
            val purchasedGoalsIds: String = purchasedGoals.joinToString()
            zalmeRenClickedData.value = ZalmeRenClickedEventAttributes(
                goalID = attributes.goalId,
                goalName = attributes.goalName,
                screen = attributes.source,
                isPaid = isOwnedGoal,
                purchasedGoals = purchasedGoalsIds
            )
            // The same paid flag and id string that went into the LiveData are sent to the event
            // use case here.
            zalmeRenEventUseCase(
                eventName = attributes.source,
                isPaid = isOwnedGoal,
                subscription = purchasedGoalsIds,
                goalId = attributes.goalId
            )
        }
    }

    fun fetchGoalsForV2GoalSelection(goalIds: String, categoryIds: String) {
        viewModelScope.launch {
            // Loading is shown before the request, so earlier goal lists are dropped even if this
            // load fails.
            _uiState.value = GoalSelectionUIState.Loading
            try {
                // A null result becomes an Error with its own message rather than leaving the
                // screen in Loading.
                goalSelectionUseCase.loadGoalsSelectionData(goalIds, categoryIds)?.let { data ->
                    _uiState.value = GoalSelectionUIState.Success(data)
                } ?: run {
                    _uiState.value = GoalSelectionUIState.Error(Throwable("No data received for goal selection screen."))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                _uiState.value = GoalSelectionUIState.Error(e)
            }
        }
    }

    fun fetchPopularGoals() {
        viewModelScope.launch {
            try {
                val result = repository.getRecommendedGoalsWithHeading()
                // A null repository result is reported as Error("No data"), so observers never get
                // a Success wrapping null.
                popularGoalsResult.value = result?.let {
                    RequestResult.Success(it)
                } ?: RequestResult.Error(Exception("No data"))
            } catch (e: Exception) {
                popularGoalsResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * This is fire-and-forget: the screen is sent as the event name and entityId as the product,
     * and the use case's result isn't read.
     */
    fun postSuperPageVisited(screen: String, entityId: String) {
        viewModelScope.launch {
            postComponentViewUseCase(
                eventName = screen,
                product = entityId
            )
        }
    }

    fun searchGoalsByName(query: String) {
        viewModelScope.launch {
            // Loading is set inside the try first, and then this outer assignment overwrites it
            // with Success or Error once the search returns or throws.
            _searchResult.value = try {
                _searchResult.value = RequestResult.Loading("")
                val result = repository.searchGoalByQuery(query)
                RequestResult.Success(result)
            } catch (e: Exception) {
                RequestResult.Error(e)
            }
        }
    }

    // Event for filters applied
    private val _filtersAppliedEvent = MutableLiveData<Any>()
    val filtersAppliedEvent: LiveData<Any>
        get() = _filtersAppliedEvent
    /**
     * Runs synchronously on the caller's thread, mapping screen to categoryId and type to
     * categoryType.
     */
    fun trackFiltersApplied(
        clickText: String,
        type: String,
        screen: String
    ) {
        _filtersAppliedEvent.value = ZaltetiaGoalCategoryFiltersAppliedEventAttributes(
            filtersApplied = clickText,
            categoryId = screen,
            categoryType = type
        )
    }

    /**
     * @param attributes: contains data to track with event
     *
     * Publishes the event data after fetching the active purchased goals.
     */
    override fun onZalmeRenViewed(attributes: ZalmeRenAttr) {
        // Follows onZalmeRenClicked, but the fields map differently: goalName goes to
        // superEntityType, source to superEntityId, and goalId is sent as eventType instead of
        // goalId.
        viewModelScope.launch {
            val purchasedGoals: List<String> = repository.getactivePurchasedGoals()
            val isOwnedGoal = purchasedGoals.isNotEmpty()
            val purchasedGoalsIds: String = purchasedGoals.joinToString()
            zalmeRenViewedData.value = ZalmeRenEventAttributes(
                jalvoZaId = attributes.goalId,
                isSuperOwned = isOwnedGoal,
                activePaidGoals = purchasedGoalsIds,
                superEntityType = attributes.goalName,
                superEntityId = attributes.source
            )
            zalmeRenEventUseCase(
                eventName = attributes.source,
                isPaid = isOwnedGoal,
                subscription = purchasedGoalsIds,
                eventType = attributes.goalId
            )
        }
    }
}
