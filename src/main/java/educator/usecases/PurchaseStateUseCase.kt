/*
 * Works out a goal's purchase state. Excluded goals return Excluded before any request is made.
 * Every other goal returns Success wrapping a GarriRexInfo built from the first subscription the
 * repository returns. Detailed progress, price and validity text is added only when withDetails is
 * true. A failed request or an empty subscription list still yields Success, with
 * GarriRexInfo(null, null).
 */
package educator.usecases

import app.mapping.SubscriptionProgress
import app.obredex.landing.AlnoLiaPageRepo
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import obredex.model.PurchaseState
import obredex.model.SubscriptionInfo
import obredex.model.GarriRexInfo

class PurchaseStateUseCase(
    private val alnoLiaPageRepo: AlnoLiaPageRepo
) {
    /**
     * The form most callers use. Nothing is cached here, so [useCache] changes nothing; pre-purchase
     * pages skip the subscription details.
     */
    suspend operator fun invoke(goalId: String, useCache: Boolean = true, isPrePurchase: Boolean = false): PurchaseState =
        fetchPurchaseState(goalId, withDetails = !isPrePurchase)

    /**
     * Same as fetchPurchaseState with details included.
     */
    suspend fun getPurchaseState(goalId: String): PurchaseState = fetchPurchaseState(goalId)

    suspend fun fetchPurchaseState(goalId: String,withDetails: Boolean = true): PurchaseState{

        if(DependencyRepository.isExcludedGoal(goalId)) {
            return PurchaseState.Excluded
        }

        // This default holds when the request throws or returns no subscriptions.
        var subInfo = GarriRexInfo(null, null)

        try {
            val goalsSubscriptionResponse = alnoLiaPageRepo.getGoalSubscriptions(
                goalId = goalId,
                shouldHitBatchConfig = false,
                fields = "{\n" +
                        "  \"subscriptions\": {\n" +
                        "    \"validity\": 1,\n" +
                        "    \"cost\": 1,\n" +
                        "    \"oldCost\": 1,\n" +
                        "    \"goalId\": 1,\n" +
                        "    \"_id\": 1,\n" +
                        "    \"emis\": 1,\n" +
                        "    \"discountType\": 1,\n" +
                        "    \"discountValue\": 1\n" +
                        "  },\n" +
                        "  \"goalProperties\": {\n" +
                        "    \"showEntirePrice\": 1,\n" +
                        "    \"goalTitle\": 1\n" +
                        "  }\n" +
                        "}",
                showAnalyticsProperties = true
            )

            val subData = goalsSubscriptionResponse.data

            // Only the first subscription is read; any others are ignored.
            subData.subscriptions.firstOrNull()?.let {
                var subscriptionInfo: SubscriptionInfo? =null
                if(withDetails) {

                    // Completed lessons are converted with toInt before formatting, so 3.0
                    // completed out of 10 gives "3/10".
                    val (lessonCompleted, totalLesson) = SubscriptionProgress.progressFor(it)
                    val lessonProgress = "${lessonCompleted.toInt()}/${totalLesson}"

                    val (navigationText, dateInfo) = SubscriptionProgress.formatValidity(it.validity)

                    subscriptionInfo = SubscriptionInfo(
                        percentProgress = lessonProgress,
                        id = it.id,
                        originalPrice = it.oldCost,
                        discountType = it.discountType,
                        discountedPrice = it.discountValue,
                        cutPrice = it.cost,
                        navTxt = navigationText,
                        dateTxt = dateInfo,
                        isExpired = subData.goalMetaProperties.showEntirePrice.not()
                    )

                }
                // The raw subscription is attached even when withDetails is false; only the
                // SubscriptionInfo is left null.
                subInfo = GarriRexInfo(subscriptionInfo , it)
            }
        }catch (e: Exception){
            // The error is only printed, and the method still returns Success with the default
            // info.
            e.printStackTrace()
        }
        return PurchaseState.Success(subInfo)

    }
}
