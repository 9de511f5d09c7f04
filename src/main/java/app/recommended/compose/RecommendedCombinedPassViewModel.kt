/*
 * Holds the state behind a view of two pass subscriptions: it loads them through the repository,
 * applies coupon results to them and publishes each change through LiveData. fetchPassData stores
 * the loaded list in subscriptions and takes serialized deep copies of each pass as untouched
 * originals. The coupon methods build coupon-priced copies of those originals and swap them into
 * the list, while the reset methods put the originals back. Both paths read subscriptions and the
 * original copies, so they only have an effect after a successful load. Repository work runs in
 * viewModelScope, and results reach observers on resultData as RequestResult values, with separate
 * LiveData for coupon, referral, super group and analytics events.
 */
package app.recommended.compose

import app.analytics.SinglePlanPageExploreActivityEventAttributes
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks.ContextCallbacks
import testseries.category.ClickInterface
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponData
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.onboarding.StateSupergroup
import com.dornerio.tbapp.models.passes.RecommendedTalneVikSubscription
import com.dornerio.tbapp.models.passes.RecommendedPassSubscription
import com.dornerio.tbapp.models.passes.RecommendedPlansCoupons
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.RecommendedCombinedPassRepo
import app.draveto.CouponResultListener
import testseries.filter.FilterActionListener
import kotlinx.coroutines.launch
import app.goal.state.AppPrefs
import app.service.ServiceProvider

/**
 * PASS_PRO and GLOBAL_PASS are the two pass-type keys compared against coupon sources and switch
 * requests; PASS and FREE appear only in getPassType.
 */
private const val PASS_PRO = "talneVik"
private const val GLOBAL_PASS = "GlobalPass"
private const val PASS = "pass"
private const val FREE = "free"

class RecommendedCombinedPassViewModel(private val recommendedCombinedPassRepo: RecommendedCombinedPassRepo) : ViewModel(),
    ContextCallbacks, FilterActionListener, ClickInterface, CouponResultListener {

    private val resultData: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    /**
     * Last list loaded by fetchPassData. The coupon and selection methods edit its items in place
     * and publish the same list again, and items of any other type pass through their when blocks
     * untouched.
     */
    private var subscriptions: List<Any> = listOf()

    private val targetId = MutableLiveData<String>()
    private val superGroupData: MutableLiveData<StateSupergroup.SuperGroup> = MutableLiveData()
    /**
     * Starts as PASS_PRO and goes back to it on every resetCouponSelection. The switch coroutines
     * change it only when the repository returns a non-null selection.
     */
    private var currentPassType: String = PASS_PRO
    private val couponCodeData: MutableLiveData<String> = MutableLiveData()
    /**
     * Discount type and value of the most recent coupon applied to either pass. It starts as a
     * pair of nulls and is not cleared when a coupon selection is reset.
     */
    private var discountInfo: Pair<String?, Long?>? = Pair(null, null)
    /**
     * Code currently applied to each pass; an empty string means none, which is what
     * resetCouponSelection tests.
     */
    private var talneVikCouponCode = ""
    private var passCouponCode = ""
    /**
     * Deep copies of the passes from the last load, kept free of coupon changes. Each stays null
     * until a load finds the matching subscription type, and while it is null any coupon for that
     * pass is ignored.
     */
    private var originalTalneVik: TBPass? = null
    private var originalPass: TBPass? = null
    private var couponAppliedData: MutableLiveData<Boolean> = MutableLiveData()
    private val referralAppliedData: MutableLiveData<Boolean> = MutableLiveData()
    private val analyticsEventData: MutableLiveData<SinglePlanPageExploreActivityEventAttributes> =
        MutableLiveData()

    fun setCurrentPassType(passType: String) {
        currentPassType = passType
    }

    fun setDiscountInfo(info: Pair<String?, Long?>?) {
        discountInfo = info
    }

    /**
     * A switch request other than PASS_PRO or GLOBAL_PASS only performs the optional reset. The
     * coupon methods pass dontTamper true so that the coupon they just applied is not undone by
     * the reset.
     */
    fun switchPass(toSwitch: String, dontTamper: Boolean) {
        if (!dontTamper) resetCouponSelection()

        if (toSwitch == PASS_PRO) {
            switchToTalneVik()
        } else if (toSwitch == GLOBAL_PASS) {
            switchToPass()
        }
    }

    override fun onCouponApplied(
        couponCodeResponse: CouponCodeResponse,
        couponCode: String,
        context: Context?,
        screen: String
    ) {
        // Kept in a lambda so that it can run either at once or after the referral reload.
        val applyCoupon = {
            when (recommendedCombinedPassRepo.getCouponSource(couponCode)) {
                PASS_PRO -> {
                    applyTalneVikCoupon(couponCodeResponse, couponCode, false)
                }

                GLOBAL_PASS -> {
                    applyGlobalPassCoupon(couponCodeResponse, couponCode, false)
                }

                else -> {
                    // Coupon is not tied to one pass type, so it is tried on both
                    applyGlobalPassCoupon(couponCodeResponse, couponCode, true)
                    // TalneVik is applied second, so when both passes have matching coupon data,
                    // its switchPass request is the last one issued. With dontTamper true, neither
                    // call clears the other's coupon, so both passes can show a discount.
                    applyTalneVikCoupon(couponCodeResponse, couponCode, true)
                }
            }
        }
        // A referral coupon triggers a full reload with the screen as the selected subscription;
        // the coupon is applied once that reload is over, to the passes it leaves.
        if (couponCodeResponse.couponCodeDetails.isReferralApplied == true) {
            // onLoaded runs even when the reload fails, and the coupon is then tried on the passes
            // kept from before.
            fetchPassData(screen, onLoaded = applyCoupon)
        } else {
            applyCoupon()
        }
    }

    override fun onError(throwable: Throwable, couponCode: String) {
    }

    override fun onAttach(context: Context) {
    }

    override fun onDetach() {
    }

    override fun onPause(context: Context) {
    }

    override fun onResume(context: Context) {
    }

    override fun onNotify(context: Context, message: String) {
    }

    override fun onStart(context: Context) {
    }

    override fun onInit(context: Context) {
    }

    override fun onCreate(context: Context) {
    }

    override fun onDestroy(context: Context) {
    }

    override fun onRefresh(context: Context) {
    }

    override fun onShow(context: Context) {
    }

    override fun onHide(context: Context) {
    }

    override fun onClose(context: Context) {
    }

    fun setCouponCode(couponCode: String) {
        couponCodeData.value = couponCode
    }

    /**
     * The global pass id comes first; for example, ids "g1" and "p2" give "g1,p2".
     */
    fun joinPassIds(): String {
        return listOf(recommendedCombinedPassRepo.globalPassId, recommendedCombinedPassRepo.talneVikId).joinToString(separator = ",") { it }
    }

    fun getCouponCodeData(): MutableLiveData<String> {
        return couponCodeData
    }

    /**
     * The target id is stored before the request. If selectExamTab returns null, resultData keeps
     * its previous value.
     */
    override fun onFilterChanged(targetId: String, targetTitle: String) {
        this.targetId.value = targetId
        viewModelScope.launch {
            recommendedCombinedPassRepo.selectExamTab(targetId)?.let {
                resultData.value = RequestResult.Success(it)
            }
        }
    }

    fun resetCouponSelection() {
        // Only the first matching branch runs, so when both codes are set the talneVik selection
        // is restored and passCouponCode keeps its value.
        when {
            talneVikCouponCode.isNotEmpty() -> {
                selectTalneVikSubscriptions()
            }

            passCouponCode.isNotEmpty() -> {
                selectPassSubscriptions()
            }
        }

        // The pass type goes back to PASS_PRO even when no coupon was set and no list was
        // republished.
        currentPassType = PASS_PRO
    }

    fun getCurrentPassType(): String {
        return currentPassType
    }

    /**
     * Restores the state from before any coupon: both items get their original copies back,
     * talneVik is marked selected and the coupon strip loses its selection. Each item and its
     * original field then share one object, and the coupon methods replace that object rather than
     * edit it.
     */
    private fun selectTalneVikSubscriptions() {
        talneVikCouponCode = ""
        subscriptions.forEach {
            when (it) {
                is RecommendedTalneVikSubscription -> {
                    it.isSelected = true
                    originalTalneVik?.let { tbPass -> it.tbPass = tbPass }
                }

                is RecommendedPassSubscription -> {
                    it.isSelected = false
                    originalPass?.let { tbPass -> it.tbPass = tbPass }
                }

                is RecommendedPlansCoupons -> it.selectedCouponCode = ""
            }
        }

        resultData.value = RequestResult.Success(subscriptions)
    }

    /**
     * Mirror of selectTalneVikSubscriptions with the global pass selected.
     */
    private fun selectPassSubscriptions() {
        passCouponCode = ""

        subscriptions.forEach {
            when (it) {
                is RecommendedPassSubscription -> {
                    it.isSelected = true
                    originalPass?.let { tbPass -> it.tbPass = tbPass }
                }

                is RecommendedTalneVikSubscription -> {
                    it.isSelected = false
                    originalTalneVik?.let { tbPass -> it.tbPass = tbPass }
                }

                is RecommendedPlansCoupons -> it.selectedCouponCode = ""
            }
        }
        resultData.value = RequestResult.Success(subscriptions)
    }

    /**
     * Loads the list for selectedSubscription. On success it replaces subscriptions, snapshots the
     * passes and publishes the list; on any exception it publishes the error and keeps the old
     * list and snapshots.
     */
    fun fetchPassData(selectedSubscription: String, onLoaded: () -> Unit = {}) {
        viewModelScope.launch {
            try {
                val subscriptionsList = recommendedCombinedPassRepo.getData(selectedSubscription)
                subscriptions = subscriptionsList
                // An empty selection keeps the current pass type, while a value such as
                // GLOBAL_PASS becomes the new type.
                if (selectedSubscription.isNotEmpty()) setCurrentPassType(selectedSubscription)
                // The snapshots must exist before any coupon is applied, because the coupon
                // methods copy from them.
                updatePassesFromSubscriptions(subscriptionsList)
                resultData.value = RequestResult.Success(subscriptionsList)
            } catch (e: Exception) {
                resultData.value = RequestResult.Error(e)
            }
            // This call sits outside the try, so the callback runs after both success and failure.
            onLoaded()
        }
    }


    private fun applyTalneVikCoupon(
        couponCodeResponse: CouponCodeResponse,
        couponCode: String,
        dontTamper: Boolean
    ) {
        // Ignores the response when it has no coupon data, or when no talneVik snapshot exists
        // because no load has succeeded yet.
        if (couponCodeResponse.couponCodeDetails.couponData != null && couponCodeResponse.couponCodeDetails.couponData.isNotEmpty() == true && originalTalneVik != null) {
            // Only coupon data whose id equals the pass id counts; with no match, every field and
            // list item stays unchanged.
            val couponInfo = findCouponData(originalTalneVik!!._id, couponCodeResponse)
            couponInfo?.let {
                // Deep copy through serialization so the original pass stays untouched
                val newTbTalneVik =
                    ServiceProvider.getSerializer().fromJson(ServiceProvider.getSerializer().toJson(originalTalneVik), TBPass::class.java)
                newTbTalneVik.apply {
                    couponApplied = true
                    this.couponCode = couponCode
                    couponPaymentHeader = couponCodeResponse.couponCodeDetails.couponMetaInfo.couponPaymentHeader
                    // Both prices come straight from the matching coupon data through toInt, not
                    // from any calculation here.
                    oldCost = couponInfo.oldCost.toInt()
                    couponAppliedText = couponCodeResponse.couponCodeDetails.couponMetaInfo.couponDesc
                    discountType = couponCodeResponse.couponCodeDetails.couponMetaInfo.discountType
                    discountValue = couponCodeResponse.couponCodeDetails.couponMetaInfo.discountValue
                    cost = couponInfo.cost.toInt()
                }

                // Overwritten by whichever pass applies a coupon last.
                discountInfo = Pair(
                    couponCodeResponse.couponCodeDetails.couponMetaInfo.discountType,
                    couponCodeResponse.couponCodeDetails.couponMetaInfo.discountValue
                )
                talneVikCouponCode = couponCode

                // Without dontTamper, this coupon replaces any coupon on the other pass: that
                // pass's code is cleared here and its item gets the original back below.
                if (!dontTamper) passCouponCode = ""

                subscriptions.forEach {
                    when (it) {
                        is RecommendedTalneVikSubscription -> {
                            it.tbPass = newTbTalneVik
                        }

                        is RecommendedPassSubscription -> {
                            if (!dontTamper) originalPass?.let { tbPass -> it.tbPass = tbPass }
                        }

                        is RecommendedPlansCoupons -> {
                            // The strip's selection is set only when the code matches one of its
                            // listed Coupon items; otherwise the strip keeps its previous
                            // selection.
                            it.listOfCoupons?.forEach { coupon ->
                                if (coupon is Coupon && coupon.code == couponCode) {
                                    it.selectedCouponCode = couponCode
                                }
                            }
                        }
                    }
                }

                // dontTamper true keeps switchPass from resetting the coupon just applied. The
                // switch itself runs in a coroutine, so its own resultData update can arrive after
                // the one below.
                switchPass(PASS_PRO, true)
                resultData.value = RequestResult.Success(subscriptions)
                couponAppliedData.value = true
            }
        }
    }

    /**
     * Same steps as applyTalneVikCoupon with the roles of the two passes swapped, ending with a
     * switch to GLOBAL_PASS.
     */
    private fun applyGlobalPassCoupon(
        couponCodeResponse: CouponCodeResponse,
        couponCode: String,
        dontTamper: Boolean
    ) {
        if (couponCodeResponse.couponCodeDetails.couponData != null && couponCodeResponse.couponCodeDetails.couponData.isNotEmpty() == true && originalPass != null) {
            val couponInfo = findCouponData(originalPass!!._id, couponCodeResponse)
            couponInfo?.let {
                // Deep copy through serialization so the original pass stays untouched
                val newTbPass =
                    ServiceProvider.getSerializer().fromJson(ServiceProvider.getSerializer().toJson(originalPass), TBPass::class.java)
                newTbPass.apply {
                    couponApplied = true
                    this.couponCode = couponCode
                    couponPaymentHeader = couponCodeResponse.couponCodeDetails.couponMetaInfo.couponPaymentHeader
                    oldCost = couponInfo.oldCost.toInt()
                    couponAppliedText = couponCodeResponse.couponCodeDetails.couponMetaInfo.couponDesc
                    discountType = couponCodeResponse.couponCodeDetails.couponMetaInfo.discountType
                    discountValue = couponCodeResponse.couponCodeDetails.couponMetaInfo.discountValue
                    cost = couponInfo.cost.toInt()
                }

                discountInfo = Pair(
                    couponCodeResponse.couponCodeDetails.couponMetaInfo.discountType,
                    couponCodeResponse.couponCodeDetails.couponMetaInfo.discountValue
                )
                passCouponCode = couponCode

                if (!dontTamper) talneVikCouponCode = ""

                subscriptions.forEach {
                    when (it) {
                        is RecommendedPassSubscription -> it.tbPass = newTbPass
                        is RecommendedTalneVikSubscription -> {
                            if (!dontTamper) originalTalneVik?.let { tbPass -> it.tbPass = tbPass }
                        }
                        is RecommendedPlansCoupons -> {
                            it.listOfCoupons?.forEach { coupon ->
                                if (coupon is Coupon && coupon.code == couponCode) {
                                    it.selectedCouponCode = couponCode
                                }
                            }
                        }
                    }
                }
                switchPass(GLOBAL_PASS, true)
                resultData.value = RequestResult.Success(subscriptions)
                couponAppliedData.value = true
            }
        }
    }

    /**
     * currentPassType changes only when selectBasicPlans returns a value; a null result leaves
     * both the type and resultData as they were.
     */
    private fun switchToPass() {
        viewModelScope.launch {
            recommendedCombinedPassRepo.selectBasicPlans()?.let {
                currentPassType = GLOBAL_PASS
                resultData.value = RequestResult.Success(it)
            }
        }
    }

    /**
     * Same rule as switchToPass: a null from selectProPlans changes nothing.
     */
    private fun switchToTalneVik() {
        viewModelScope.launch {
            val talneVikList = recommendedCombinedPassRepo.selectProPlans()
            talneVikList?.let {
                currentPassType = PASS_PRO
                resultData.value = RequestResult.Success(it)
            }
        }
    }


    /**
     * Linear search that returns the first entry whose id equals the given id, or null when none
     * does.
     */
    private fun findCouponData(
        id: String?,
        couponCodeResponse: CouponCodeResponse
    ): CouponData? {
        couponCodeResponse.couponCodeDetails.couponData.forEach { couponData ->
            if (couponData.id == id) {
                return couponData
            }
        }
        return null
    }

    /**
     * Items of other types are skipped. If the list has no item of a pass type, that snapshot
     * keeps its value from an earlier load.
     */
    private fun updatePassesFromSubscriptions(subscriptions: List<Any>) {
        subscriptions.forEach {
            when (it) {
                is RecommendedTalneVikSubscription -> {
                    originalTalneVik = ServiceProvider.getSerializer()
                        .fromJson(ServiceProvider.getSerializer().toJson((it).tbPass), TBPass::class.java)
                }
                is RecommendedPassSubscription -> {
                    originalPass = ServiceProvider.getSerializer()
                        .fromJson(ServiceProvider.getSerializer().toJson(it.tbPass), TBPass::class.java)
                }
            }
        }
    }

    fun getDiscountInfo(): Pair<String?, Long?>? {
        return discountInfo
    }

    fun getResultData() = resultData
    fun getReferralAppliedData() = referralAppliedData

    fun getSuperGroupData() = superGroupData

    fun getAnalyticsEventData() = analyticsEventData

    fun getCouponAppliedData() = couponAppliedData

    override fun onSuperGroupClicked(stateSuperGroup: StateSupergroup.SuperGroup) {
        superGroupData.value = stateSuperGroup
        // The category is the title with "examClicked" appended, so "Maths" gives
        // "MathsexamClicked" and a missing title gives just "examClicked".
        postAnalyticsEvent(stateSuperGroup.properties?.title.orEmpty() + "examClicked")
    }

    fun markReferralApplied() {
        // Only ever set to true; nothing in this class sets it back.
        referralAppliedData.value = true
    }

    fun postAnalyticsEvent(category: String) {
        // Combines the given category, the pass type currently shown and the user's own pass
        // status from getPassType into one event.
        val eventAttributes =
            SinglePlanPageExploreActivityEventAttributes(category, currentPassType, getPassType(), "Pass Single Plan Page")
        analyticsEventData.value = eventAttributes
    }

    private fun getPassType(): String {
        // The checks run in order: an active global pass maps to PASS_PRO, otherwise any valid
        // pass gives PASS, and no pass gives FREE.
        if (AppPrefs.isGlobalPassActive())
            return PASS_PRO
        else if (AppPrefs.hasValidPass())
            return PASS
        return FREE
    }
}
