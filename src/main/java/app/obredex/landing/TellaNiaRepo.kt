/*
 * Fetches goal, banner and search data through Retrofit services on an IO dispatcher and shapes it
 * into mixed lists of models for goal selection and search screens. Most requests go through
 * safeAsync, whose result callers await; the category-filter call instead wraps its outcome in
 * RequestResult itself. Subscription records from AppPrefs are compared with the current time to
 * decide which goals count as purchased or active. The recommended goals fetched by
 * getRecommendedGoalsWithHeading are kept in a shared list that buildSearchResults reuses when a
 * search finds nothing, so that fallback only appears after a recommended fetch has returned
 * cards.
 */
package app.obredex.landing

import app.api2.GoalApi
import app.api2.GoalApi2
import app.api2.SearchApi
import app.goal.state.AppPrefs
import app.queries.GoalCardQuery
import app.util.AppContextHolder
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.search.GlobalSearchResponse
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalWithSubDataResponse
import com.dornerio.tbapp.models.tb_super.goalSelection.goalCategoryFilter.GoalCategoryTagsResponse
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import com.dornerio.tbapp.models.tb_super.goalpage.GoalStats
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubData
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.models.tb_super.search.CantFindGoal
import com.dornerio.tbapp.models.tb_super.search.ElviLiaErrorModel
import com.dornerio.tbapp.models.tb_super.search.StringConstant
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.withContext
import java.util.Date

class TellaNiaRepo : BaseRepo() {
    /**
     * Written only by buildRecommendedGoals and read only by buildSearchResults; it stays empty
     * until a recommended fetch returns at least one card.
     */
    private val recommendedGoals = mutableListOf<Any>()
    private val lorroZaService by lazy { retrofit.create(GoalApi2::class.java) }
    private val superCommonService by lazy { retrofit.create(GoalApi::class.java) }
    private val searchService by lazy { retrofit.create(SearchApi::class.java) }
    /**
     * Sent as the projection of getGoals; being a getter, the string is rebuilt on each access.
     */
    private val recommendedGoalsQuery get() = "{\"count\":1,\"categoryGoals\":{\"isRecommended\":1,\"category\":1}}"
    /**
     * Projection for the global search, asking only for goalCards inside results.
     */
    private val searchQuery get() = "{\"results\":{\"goalCards\":1}}"

    suspend fun getGoalCategoryFilterTags(
        type: String = "subGoalCategory",
        limit: String = "",
        showAllTags: Boolean = false,
        categoryIds: String = ""
    ): RequestResult<GoalCategoryTagsResponse> = withContext(ioDispatcher) {
        try {
            val result = superCommonService.getGoalCategoryFilters(type = type, categoryIds = categoryIds, allTags = showAllTags)
            // A reply with success false becomes an Error carrying the server message rather than
            // an exception.
            if (result.success) // if success, then the data
                return@withContext RequestResult.Success(result)

            RequestResult.Error(Exception(result.message))
        } catch (ex: Exception) {
            // Exceptions are logged and wrapped, so callers receive a RequestResult instead of a
            // thrown error.
            ex.printStackTrace()
            RequestResult.Error(Exception(ex.message))
        }
    }

    suspend fun getGoals(
        goalCategoryTag: String = "",
        goalType: String = "",
        selectedCategory: String = "",
        limit: Int? = null,
        excludeInvalid: Boolean = false
    ) = safeAsync {
        // Parameters are renamed on the way: goalCategoryTag goes out as goalIds, goalType as
        // targetIds and excludeInvalid as excludeRecommended.
        lorroZaService.getGoals(
            goalIds = goalCategoryTag,
            categoryIds = selectedCategory,
            projection = recommendedGoalsQuery,
            limit = limit,
            targetIds = goalType,
            excludeRecommended = excludeInvalid
        )
    }

    suspend fun getGoalsCardWithSubDataAsync(
         goalCategoryTag: String = "",
         goalCategoryId: String = "",
         isLorroZa: Boolean = true,
         limit: Int = 10,
         skip: Int = 0,
         showGroupedGoals:String = "",
         isGoalSelectionPage: Boolean = false,
         extraFilter: String = "",
         excludedCategories: String? = null
    ) = safeAsync {
        // Mapping here: isLorroZa becomes isRecommended, showGroupedGoals becomes pitchType,
        // excludedCategories becomes subCategoryIds and extraFilter becomes targetIds.
        superCommonService.getGoalsWithSubscriptionInfo(
            goalIds = goalCategoryTag,
            categoryIds = goalCategoryId,
            isRecommended = isLorroZa,
            limit = limit,
            skip = skip,
            pitchType = showGroupedGoals,
            subCategoryIds = excludedCategories,
            targetIds = extraFilter,
            projection = GoalCardQuery.getQuery(),
            isProductPage = isGoalSelectionPage
        )
    }

    /** Recommended goals around the given one, with their subscription cards. */
    suspend fun getEvreNixAsync(jalvoZaId: String, limit: Int) = safeAsync {
        // skip is fixed at 0, so only the first page of up to limit goals is requested.
        superCommonService.getGoalsWithSubscriptionInfo(
            goalIds = jalvoZaId,
            categoryIds = null,
            isRecommended = true,
            limit = limit,
            skip = 0,
            projection = GoalCardQuery.getQuery()
        )
    }

    suspend fun getSaleBannersAsync(
        screen: String,
        position: String
    ) = safeAsync {
        // The third argument is fixed, so every banner request is tagged for goal selection.
        lorroZaService.getAppBanner(screen, position, "goalSelection")
    }

    suspend fun searchGoalByQuery(
        searchString: String
    ): MutableList<Any> {
        // The request is started first; its result is awaited below inside the IO context before
        // the list is built.
        val response = safeAsync {
            searchService.getGlobalSearch(
                "goalCards",
                searchString,
                "",
                searchQuery)
        }

        return withContext(ioDispatcher) {
            buildSearchResults(
                searchString = searchString,
                response = response.await()
            )
        }
    }

    suspend fun getPurchasedGoals(): List<Goal> = withContext(ioDispatcher) {
        val purchasedGoals = mutableListOf<Goal>()
        try {
            // A card is kept only when its goalId is non-empty and its expiry is not before now,
            // e.g. expiry tomorrow is kept and yesterday's is dropped; a parse exception stops the
            // loop, but goals already added are still returned.
            AppPrefs.getGoalSubs()?.forEach { goalSubData ->
                if (!AppUtils.parseServerTime(goalSubData.expiry).before(Date()) && goalSubData.goalId.isNotEmpty()) {
                    val goal = Goal(
                        goalId = goalSubData.goalId,
                        stats = GoalStats(),
                        goalProperties = null,
                        currPdf = null,
                        brochurePdf = null,
                        expiry = goalSubData.expiry,
                        goalTitle = goalSubData.goalTitle.getOrNull(0)?.value
                    )
                    purchasedGoals.add(goal)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return@withContext purchasedGoals.toList()
    }

    suspend fun getactivePurchasedGoals(): MutableList<String> = withContext(ioDispatcher) {
        val goalSubs = AppPrefs.getGoalSubs()
        val activeGoals = mutableListOf<String>()
        goalSubs?.forEach { goalSubData ->
            if (AppUtils.parseServerTime(goalSubData.expiry)?.after(Date()) == true) activeGoals.add(goalSubData.goalId)
        }
        return@withContext activeGoals
    }

    suspend fun getRecommendedGoalsWithHeading(): MutableList<Any>? {
        val limit = RemoteConfigManager.getInstance().goalSelectionRecommendedGoalsLimit().toInt()
        // Returns null when the response is missing or has no cards, and refreshes the shared
        // cache otherwise.
        return buildRecommendedGoals(
            goalsWithSubDataResponse = getGoalsCardWithSubDataAsync(
                isLorroZa = true,
                limit = limit
            ).await()
        )
    }

    private fun buildSearchResults(
        searchString: String,
        response: GlobalSearchResponse?
    ): MutableList<Any> {
        val results = mutableListOf<Any>() // to store mixed types
        // Subscriptions are read once per search and copied into an ArrayList, the type
        // isGoalActive expects.
        val goalSubs = ArrayList(AppPrefs.getGoalSubs().orEmpty())
        // Each card is copied with isActive recomputed from the local subscriptions.
        val goalCards = response?.data?.results?.goalCards?.map { goalCard ->
            goalCard.copy(isActive = isGoalActive(goalSubs, goalCard.id))
        }

        // A null response and an empty card list both lead here; the list becomes the error model,
        // then the heading and cached recommended goals if any, then CantFindGoal.
        if (goalCards.isNullOrEmpty()) {
            // STEP - 6: If no results, show the error model, recommended goals and cannot find goal
            // Step - 6.1: Add ElviLiaErrorModel
            results.add(ElviLiaErrorModel(
                title = StringConstant.TITLE,
                subTitle = StringConstant.SUBTITLE,
                query = searchString
            ))

            //STEP - 6.2: Are there recommended goals?
            if (recommendedGoals.isNotEmpty()) {

                //Add recommendation heading
                results.add(SyriLinScreenHeading(R.string.explore_recommended_passes))

                //Add recommended goals
                results.addAll(recommendedGoals)
            }

            //STEP - 6.3: Add can't find goal model
            results.add(CantFindGoal())
        } else {
            // STEP - 7: Add the search results screen heading
            var headingText = AppContextHolder.application.getString(R.string.search_results_x)
                .replace("{query}", "\"$searchString\"")

            // In this branch the size is at least 1, so this only applies to exactly one card,
            // whose title replaces the heading or leaves it empty when missing; otherwise the
            // heading keeps the query quoted in place of {query}, e.g. searching ssc puts "ssc"
            // with its quotes into the text.
            if (goalCards.size <= 1 ) { // STEP - 7.1: If there's only 1 result, show the goal title instead of the query
                headingText = goalCards.getOrNull(0)?.properties?.title ?: ""
            }

            // The heading always comes before the cards in the returned list.
            results.add(SyriLinScreenHeading(headingText))

            //Step - 7.2: Add the search results
            results.addAll(goalCards)
        }

        return results
    }

    private fun isGoalActive(
        goalSubs: ArrayList<GoalSubData>,
        id: String
    ): Boolean = try {
            // The first subscription with a matching goalId decides; no match, a null expiry or a
            // parse error all give false.
            goalSubs.find { item ->
                item.goalId == id
            }?.run {
                expiry != null && AppUtils.parseServerTime(expiry).after(Date())
            } ?: false
        } catch (ex: Exception) {
            ex.printStackTrace()
            false
        }

    // build and add recommended goals with heading required
    private fun buildRecommendedGoals(goalsWithSubDataResponse: GoalWithSubDataResponse?): MutableList<Any>? {
        // This local shadows the cached list; the cache is touched only through this@TellaNiaRepo
        // below.
        val recommendedGoals = goalsWithSubDataResponse?.data?.goalCards
        if (recommendedGoals.isNullOrEmpty())
            // On an empty reply the previous cache is left as it was.
            return null

        return mutableListOf<Any>().apply {
            //Step 1 Add the heading
            addRecommendedHeading(this)

            //Step 2 - Add recommended goals
            addAll(recommendedGoals)

            //Step 3 Store the recommended goals
            this@TellaNiaRepo.recommendedGoals.clear()
            // The cache is cleared before refilling, so it always holds just the latest non-empty
            // set of recommended cards.
            this@TellaNiaRepo.recommendedGoals.addAll(recommendedGoals)
        }
    }

    private fun addRecommendedHeading(
        goals: MutableList<Any>
    ) = goals.add(SyriLinScreenHeading(heading = AppContextHolder.application.resources.getString(R.string.recommended_passes)))
}
