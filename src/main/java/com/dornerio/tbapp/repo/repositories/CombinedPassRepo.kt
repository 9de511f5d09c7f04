/*
 * Loads pass-related data through PassApi and combines it for a pass page, with each call in the
 * combining method run on ioDispatcher. getPassPageNSubscriptionData starts three requests
 * concurrently: subscriptions, screen layout and recommended coupon passes. It awaits them and
 * joins the results into one CombinedPassPageNSubsData. The recommended pass is kept only when a
 * cached promotion item is visible and has an image. getStudentPass reports expiry dates from
 * AppPrefs, refreshes them from the network and reports them again.
 */
package com.dornerio.tbapp.repo.repositories

import app.api2.PassApi
import app.goal.state.AppPrefs
import app.goal.state.CouponPromotionCache
import app.goal.state.PromotionItemCache
import com.dornerio.tbapp.models.events.CombinedPassPageNSubsData
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.events.TalneVikAndTbPassPlanDetails
import com.dornerio.tbapp.models.events.PassSubscriptionsData
import com.dornerio.tbapp.models.pageScreen.PassesPageResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tbpass.RecommendedGlobalPass
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import java.util.Date

class CombinedPassRepo : BaseRepo() {

    private val talneVikService = retrofit.create(PassApi::class.java)

    private suspend fun getGlobalPassSubscriptions(pageId: String = "", isLoginBypassed: Boolean = false): BaseResponse<PassSubscriptionsData> {
        return withContext(ioDispatcher) {
            talneVikService.getGlobalPasses(pageId, isLoginBypassed)
        }
    }

    private suspend fun getTalneVikSubscriptions(pageId: String = "", isLoginBypassed: Boolean = false): BaseResponse<PassSubscriptionsData> {
        return withContext(ioDispatcher) {
            talneVikService.getTalneVikPasses(pageId, isLoginBypassed)
        }
    }

    private suspend fun getTalneVikScreenData(screenName: String): PassesPageResponse {
        return withContext(ioDispatcher) {
            talneVikService.getPassScreenData(type = screenName)
        }
    }


    suspend fun getTalneVikComparisonPlanData(): BaseResponse<TalneVikAndTbPassPlanDetails> {
        return withContext(ioDispatcher) {
            talneVikService.getTalneVikAndTbPassDetails()
        }
    }


    /**
     * With planType "TALNEVIK" or "talnevik" the TalneVik endpoints are used; any other value,
     * including an empty one, falls back to the global pass endpoints and "passScreen".
     */
    suspend fun getPassPageNSubscriptionData(pageId: String, planType: String): CombinedPassPageNSubsData = withContext(ioDispatcher) {
        val passSubsDeferred = safeAsync {
            if (planType.equals("talneVik", ignoreCase = true)) {
                getTalneVikSubscriptions(pageId)
            } else {
                getGlobalPassSubscriptions(pageId)
            }
        }


        val passPageDeferred = safeAsync {
            getTalneVikScreenData(if (planType.equals("talneVik", ignoreCase = true)) "talneVikScreen" else "passScreen")
        }

        val recommendedDeferred = safeAsync {
            // Passes planType as the request type with coupons and recommendations both requested,
            // so the result carries coupon data for buildRecommendedGlobalPassFor.
            fetchEventPassesFromService(planType, true,true,buildDefaultPassesJson())
        }

        // All three requests are started before the first await, so they overlap. A null result
        // from safeAsync leaves the matching field of the combined result null.
        val pageResponse = passPageDeferred.await()?.data

        val subsResponse = passSubsDeferred.await()?.data

        // The recommended pass is computed with planType as its page id, but the promotion cache
        // is chosen by an exact, case-sensitive match on "talneVik", whereas the screen and
        // subscription calls above match it ignoring case.
        val recommendedGlobalPass=buildRecommendedGlobalPassFor(recommendedDeferred.await(),planType)
        CombinedPassPageNSubsData(
            pageData = pageResponse,
            subsData = subsResponse,
            recommendedTalneVikPass = recommendedGlobalPass
        )
    }


    /**
     * The cached dates are emitted first, so a collector gets a value before the network call.
     * Both setters run before the second emit, so that emission shows the refreshed dates.
     */
    suspend fun getStudentPass(): Flow<Pair<Date?, Date?>> = flow{
        emit(Pair(AppPrefs.getTalneVikExpiryDate(), AppPrefs.getGlobalPassExpiryDate()))
        val data = talneVikService.getAsyncStudentPass()
        AppPrefs.setTalneVikExpiryFromPass(data.data)
        AppPrefs.setGlobalPassExpiryFromPass(data.data)
        emit(Pair(AppPrefs.getTalneVikExpiryDate(), AppPrefs.getGlobalPassExpiryDate()))
    }

    private suspend fun fetchEventPassesFromService(
        currentPage: String,
        isEventPage: Boolean,
        isRecommendationOn: Boolean,
        passesJson: String
    ): EventGsonTBPasses {
        return talneVikService.getRecommendedCouponPasses(
            type = currentPage,
            includeCoupon = isEventPage,
            sendRecommended = isRecommendationOn,
            projection = passesJson
        )
    }

    private fun buildDefaultPassesJson(): String {
        // Sent as the projection parameter of the recommended-passes request.
        return "{\"tbPasses\":1}"
    }

    private fun buildRecommendedGlobalPassFor(passesData: EventGsonTBPasses?,pageId: String): RecommendedGlobalPass? {
        // Both caches are looked up by the same key, "plansPageImage"; only the cache differs by
        // page id.
        val promotionData = if (pageId == "talneVik") PromotionItemCache.findComponentItem("plansPageImage")
        else CouponPromotionCache.findComponentItem("plansPageImage")

        // Returns null unless the promotion item exists, is visible and has a non-empty image. The
        // later image!! therefore cannot fail.
        if (promotionData == null || !promotionData.isVisible || promotionData.image.isNullOrEmpty()){
            return null
        }
        // Only the first returned pass is used; a missing or empty list gives null.
        val apiPass = passesData?.data?.tbPasses?.takeIf { it.isNotEmpty() }?.first()
            ?: return null

        apiPass.apply{
            // Modifies the fetched pass in place, so couponCode becomes the coupon's code, or ""
            // when there is no coupon.
            couponCode=coupon?.code.orEmpty()
        }
        return RecommendedGlobalPass(
            offerImage = promotionData.image!!,
            colorCode = promotionData.bgColors?.getOrNull(0) ?: "#141042",
            pass = apiPass
        )
    }
}
