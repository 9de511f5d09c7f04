/*
 * Wraps two Retrofit interfaces from BaseRepo's client to fetch test-pass data, and derives
 * pricing and availability values from TBPass objects. Calls return RxJava Singles or suspend on
 * the inherited ioDispatcher. The two notice loaders fetch the pass list and the user's pass
 * details at the same time. Both then feed them to buildNoticeItems, which chooses between an
 * expiry notice and a fallback notice.
 */
package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.api2.PassScreenApi
import app.api2.PassesApi
import app.goal.state.AppPrefs
import app.mapping.SubscriptionProgress
import app.pass.pitch.PassUtils
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.events.EventGsonTBPass
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.pageScreen.PassesPageResponse
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.SuperAndTbPassPlanDetailsData
import com.dornerio.tbapp.models.tbpass.TBPassResponse
import com.dornerio.tbapp.network.BaseRepo
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.util.Date

class TbPassRepo(private val resources: Resources) : BaseRepo() {
    private var superService : PassScreenApi =
            getRetrofit().create(PassScreenApi::class.java)

    private var tbPassService : PassesApi = getRetrofit().create(PassesApi::class.java)


    fun fetchTbPass() : Single<EventGsonTBPass> {
        return tbPassService.getTBPassEvent()
    }

    /**
     * The !! throws a NullPointerException when the response carries no data, so callers get an
     * exception instead of a null.
     */
    suspend fun getGoalAndTbPassDetails(goalId: String, examId: String): SuperAndTbPassPlanDetailsData = superService.getSuperAndTbPassPlanDetails(goalId, examId, "testSeries").data!!


    /**
     * Each check reads the clock again with a fresh Date(). The lightning deal is checked before
     * the normal deal, and either one being active is enough.
     */
    fun hasActiveOffer(tbPass : TBPass): Boolean {
        if (tbPass.offers.lightningDeal.isOfferActive(Date())) return true
        if (tbPass.offers.normalDeal.isOfferActive(Date())) return true
        return false
    }

    /**
     * Only "globalPass" passes count, and the cost is scaled to 30 days with integer division. For
     * example, cost 600 over 180 days gives 30*600/180 = 100. With no global pass, the 99999
     * starting value is returned unchanged. A validity of zero days throws ArithmeticException.
     */
    fun getMinMonthlyCost(passes: ArrayList<TBPass>) : Int {
        var minMonthlyCost = 99999
        for(item in passes){
            if(item.type.equals("globalPass")) {
                val validityInDays = DateUtils2.validityInDays(item.validity)
                val monthlyCost = (30 * item.cost) / validityInDays
                if (monthlyCost < minMonthlyCost) {
                    minMonthlyCost = monthlyCost
                }
            }
        }
        return minMonthlyCost
    }

    /**
     * Same scan as getMinMonthlyCost but priced on oldCost, so the two results can be compared as
     * before and after prices.
     */
    fun getMinMonthlyOldCost(passes: ArrayList<TBPass>) : Int {
        var minMonthlyCost = 99999
        for(item in passes){
            if(item.type.equals("globalPass")) {
                val validityInDays = DateUtils2.validityInDays(item.validity)
                val monthlyCost = (30 * item.oldCost) / validityInDays
                if (monthlyCost < minMonthlyCost) {
                    minMonthlyCost = monthlyCost
                }
            }
        }
        return minMonthlyCost
    }

    fun fetchPassesPage(): Single<PassesPageResponse> {
        return tbPassService.getPassPageResponse()
    }


    /**
     * Unlike getMinMonthlyCost, this does not check the pass type. For example, cost 299 over 90
     * days gives 8970/90 = 99, truncated.
     */
    fun getMonthlyCost(tbPass : TBPass) : Int {
        val validityInDays = DateUtils2.validityInDays(tbPass.validity)
        return (30*tbPass.cost)/validityInDays

    }

    /** A pass can be bought until its expiry; one without an expiry always can. */
    fun isPassAvailable(tbPass: TBPass): Boolean = tbPass.expiry?.after(Date()) ?: true

    /** The price the student pays for the pass now. */
    fun getPassPrice(tbPass: TBPass): Int = tbPass.cost

    /** Defines what groups of fields we need for our use-case */
    private fun fieldSelectionJson() : String{
        // Projection sent as fieldSelection so the passes request returns only these tbPasses
        // fields.
        return "{\"tbPasses\":{\"_id\":1,\"title\":1,\"titles\":1,\"type\":1,\"isClassCombo\":1,\"isJuspayTrans\":1,\"items\":1,\"oldCost\":1,\"minCost\":1,\"cost\":1,\"preOfferCost\":1,\"costUpfront\":1,\"purchaseInfo\":1,\"releaseDate\":1,\"availTill\":1,\"offerStart\":1,\"offerEnd\":1,\"validity\":1,\"validityString\":1,\"category\":1,\"recommendedFor\":1,\"isRecommended\":1,\"minPrice\":1,\"colorHex\":1,\"isSkillCourse\":1,\"coupon\":1}}"
    }

    /**
     * Returns at most one item.
     */
    private fun buildNoticeItems(passes : EventGsonTBPasses, data: UserPassDetailsData?): MutableList<Any> {
        val rv : MutableList<Any> = mutableListOf()
        if (data!= null && data.exists()) {
            val item = PassUtils.buildNoticeItem(data)
            val expiredText = RemoteConfigManager.getInstance().passRenewalExpiredText()
            val aboutToExpireText = RemoteConfigManager.getInstance().passRenewalAboutToExpireText()
            val coupon = item?.recommendedPass?.coupon
            // The coupon comes from the notice's own recommended pass, before the copy below
            // replaces that pass.
            val couponDiscount = SubscriptionProgress.couponDiscount(coupon)
            // The notice is shown only once the days left fall within the configured notice
            // window. Otherwise the list stays empty.
            if (item != null && item.daysLeftToExpire <= AppPrefs.getNoticeDays()) {
                // The recommended pass becomes the first fetched pass, or null if the list is
                // empty.
                rv.add(item.copy(
                        recommendedPass = passes.data.tbPasses.getOrNull(0),
                        passExpiredText = expiredText,
                        aboutToExpireText = aboutToExpireText,
                        couponDiscount = couponDiscount
                ))
            }
        } else {
            // Reached when details are null or do not exist.
            val item = PassUtils.buildFallbackNotice(passes, data)
            if (item!= null) rv.add(item)
        }
        return rv
    }


    /**
     * Both requests start together on ioDispatcher. Awaiting them means a failure in either one
     * propagates out of this call.
     */
    suspend fun getTestPassNoticeDetails(): List<Any> = withContext(ioDispatcher) {
        val repo = StudentRepo()
        val passDetails = async {repo.getUserPassDetails()}
        val passes = async {
            superService.getAsyncPasses(
                    isSuper = true, isTbPassOnly = true,
                    fieldSelection = fieldSelectionJson()
            )
        }
        buildNoticeItems(data = passDetails.await(), passes = passes.await())
    }

    fun fetchPassNotices(): Single<List<Any>> {
        val repo = StudentRepo()
        val passesApi = tbPassService.getTBPasses()
                .subscribeOn(Schedulers.io())
        val detailsApi = repo.getMappedUserPassDetails()?.subscribeOn(Schedulers.io())

        // zip emits only after both sources succeed, and an error from either fails the result.
        return Single.zip(passesApi, detailsApi) { passes, data ->
            buildNoticeItems(passes, data)
        }
    }


    fun fetchTbPassResponse(): Single<TBPassResponse> {
        return tbPassService.getTBPass()
    }

    fun fetchEventPasses(): Single<EventGsonTBPasses>{
        return tbPassService.getTBPasses()
    }

    /**
     * The request type is always "goal". The caller's type argument goes into prodType, with
     * goalId as the parent and examId as the product.
     */
    suspend fun postLeadForGoal(goalId: String, examId: String, type: String, action: String) {
        val body = PostLeadBody().apply {
            this.action = action
            this.parentId = goalId
            this.type = "goal"
            this.prodId = examId
            this.prodType = type
        }

        // withContext returns only after the async child finishes, so the lead post completes, or
        // its exception is thrown, before this function returns.
        withContext(ioDispatcher) {
            async { superService.postLeadForGoal(body) }
        }
    }

}
/**
 * Alternative name for the same class.
 */
typealias TbPassesLoader = TbPassRepo
