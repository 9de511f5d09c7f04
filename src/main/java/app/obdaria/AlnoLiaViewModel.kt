/*
 * Holds the state of a goal's plan purchase page. It loads the page's component sequence and then,
 * for each kind of component present, the goal details, top faculty, renewal header and
 * subscription plans through AlnoLiaPageRepo inside viewModelScope. Results go into Compose state
 * holders and LiveData that the screen reads through getters. The subscriptions field keeps the
 * coupon-free plan list, while subscriptionsState holds what is shown; onCouponApplied rebuilds
 * the shown list from that field and resetCoupon copies it back. The chosen plan lives in
 * alnoLiaId, set by autoSelectSubscription, pickBestSubscriptionId and direct taps, and analytics
 * attribute objects are built from that chosen plan.
 */
package app.obdaria

import app.analytics.events.GoalPitchCarouselEventAttrs
import android.content.Context
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponData
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.models.dynamicCoupons.DraveToResponse
import com.dornerio.tbapp.models.tb_super.PlansKnowMoreDTO
import com.dornerio.tbapp.models.tb_super.faculty.GoalFaculty
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyResponse
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import com.dornerio.tbapp.models.tb_super.goalpage.GoalMetaProperties
import com.dornerio.tbapp.models.tb_super.goalpage.GoalRenewalHeader
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.network.RequestResult
import app.common.Event2 as Event
import contract.Coupon2
import app.draveto.CouponResultListener
import app.emi.events.ViewEmiPlansClickedEventAttributes
import app.extensions.SingleLiveEvent
import kotlinx.coroutines.launch
import app.obredex.landing.AlnoLiaPageRepo
import tracking.GoalSubscriptionEventAttributes
import kotlin.math.roundToInt

/**
 * subIds is passed unchanged to the subscriptions request. createdBy decides whether plans are
 * sorted by cost and whether the meta-title flag is raised after a successful load.
 */
class AlnoLiaViewModel(
    private val goalId: String,
    private val subIds: String,
    private val createdBy: Mode = Mode.Primary
) : ViewModel(), CouponResultListener {

    init {
        // An empty goalId fails construction with IllegalArgumentException, so requests made with
        // the constructor's goalId never run with an empty id.
        if (goalId.isEmpty()) throw IllegalArgumentException("Goal Id can't be empty")
    }

    /**
     * Holds Loading, Success or Error for fetchGoalScreenComponents and is created on first
     * access.
     */
    @get:JvmName("requestResultLazy")
    private val requestResult by lazy { MutableLiveData<RequestResult<Any>>() }
    /**
     * Id of the chosen plan, which getSelectedSubscriptionId reads; it starts as "-1" until
     * something sets it.
     */
    private val alnoLiaId = mutableStateOf("-1")
    /**
     * A separate selected-id LiveData that only onCouponApplied and resetCoupon write; nothing
     * keeps it equal to alnoLiaId.
     */
    private var selectedSubscriptionId = MutableLiveData("-1")
    private val triggerEvent = MutableLiveData<Event<Boolean>>()
    private val repository = AlnoLiaPageRepo()

    /**
     * Code of the last applied coupon. When it is empty, autoSelectSubscription picks a
     * recommended plan; when it is set, it picks the plan with the highest discount.
     */
    private var appliedCouponCode = ""
    private var couponPaymentHeader: String? = null
    private val goalRenewalHeader = mutableStateOf<GoalRenewalHeader?>(null)
    private val goal = mutableStateOf<Goal?>(null)
    private val processing = mutableStateOf(false)
    /** The processing flag for view-based screens; setProcessing keeps it equal to processing. */
    private val processingLiveData = MutableLiveData(false)
    val processingState: LiveData<Boolean> get() = processingLiveData
    private val faculties = mutableStateOf<List<GoalFaculty>>(ArrayList())
    private val subscriptionsState = mutableStateOf<List<AlnoLia>>(ArrayList())
    /**
     * The coupon-free plan list from the last successful load. onCouponApplied builds from it and
     * resetCoupon restores it, so a second coupon replaces the first rather than stacking on it.
     */
    private var subscriptions: List<AlnoLia> = emptyList()
    /**
     * Meta-title flag, raised by fetchGoalSubscriptions in Secondary mode and exposed by
     * getMetaTitleState.
     */
    private val showSubscriptionEvent by lazy { MutableLiveData(false) }
    @get:JvmName("goalSubscriptionsStateLazy")
    private val goalSubscriptionsStateLiveData by lazy { MutableLiveData<Event<PaymentState>>() }
    /**
     * Discount type and value of the applied coupon, overwritten for each matching plan in
     * onCouponApplied; resetCoupon leaves it as it is.
     */
    private var discountInfo: Pair<String?, Long?>? = null
    /**
     * Set true by fetchGoalScreenComponents when a days-left or expired component is in the
     * sequence.
     */
    private var subscriptionDaysLeftVisible = false
    private var showEntirePrice = false
    /**
     * Starts at Loading; fetchGoalSubscriptions moves it to Success or Failed.
     */
    private val status = mutableStateOf(Status.Loading)
    private var subscriptionMeta: GoalMetaProperties? = null

    /**
     * neverEqualPolicy makes every assignment notify readers. This matters because
     * updateCouponsSelection changes Coupon2 items in place and then sets a list equal to the old
     * one.
     */
    private val goalCouponsState = mutableStateOf<List<Coupon2>?>(null, neverEqualPolicy())

    private val plansKnowMore = SingleLiveEvent<PlansKnowMoreDTO>()
    private val selectedEmiState = mutableStateOf<Status2>(Status2.Idle)
    private val subscriptionPaymentEvent = MutableLiveData(false)
    /**
     * Read-only view of subscriptionPaymentEvent, so it changes only through setAttributesVisible.
     */
    private val daysLeftLive: LiveData<Boolean> = subscriptionPaymentEvent

    /**
     * Latest analytics attribute object, either subscription attributes or EMI-click attributes,
     * which is why it is typed as Any.
     */
    private val attributesModel = MutableLiveData<Any>()
    /**
     * The EMI switch flag. autoSelectSubscription consults it to prefer an EMI plan before it
     * looks at coupons.
     */
    private val daysLeftState = MutableLiveData(false)

    /**
     * Chooses a plan in a fixed order. A single plan is taken at once. With the EMI switch on, a
     * non-blank answer from pickBestSubscriptionId wins. Otherwise, with no coupon, each
     * recommended plan is set in turn, so the last recommended one stays chosen. With a coupon,
     * the couponed plan with the highest rounded percent discount is chosen. With no recommended
     * plan and no coupon, the choice is left unchanged.
     */
    private fun autoSelectSubscription(subscriptionsList: List<AlnoLia>) {
        if (subscriptionsList.size == 1) {
            setAlnoLiaId(subscriptionsList[0].id)
            return
        }

        if (getDaysLeftState().value == true) {
            val subscriptionId = pickBestSubscriptionId(subscriptionsList)
            if (!subscriptionId.isBlank()) {
                setAlnoLiaId(subscriptionId)
                return
            }
        }

        if (appliedCouponCode.isEmpty()) {
            subscriptionsList.forEach {
                if (it.isRecommended) {
                    setAlnoLiaId(it.id)
                }
            }
        } else {
            val applicableSubscriptions = mutableListOf<AlnoLia>().apply {
                subscriptionsList.forEach { if (!it.coupon.isNullOrEmpty()) add(it) }
            }
            var highestDiscount = -1
            var subIdWithHighestDiscount = ""
            applicableSubscriptions.forEach {
                // Gives the percent off, rounded: oldCost 1000 and cost 750 give 25. When both are
                // 0, the NaN result is turned into 0 because roundToInt throws on NaN.
                val discount = (((it.oldCost - it.cost.toDouble()) * 100) / it.oldCost).let { d -> if (d.isNaN()) 0 else d.roundToInt() }
                // The strict comparison keeps the earlier plan when two discounts tie.
                if (discount > highestDiscount) {
                    highestDiscount = discount
                    subIdWithHighestDiscount = it.id
                }
            }
            // A current choice that already carries a coupon is kept. Otherwise the best one is
            // taken, which is the empty string when no plan carries a coupon.
            val sameSub = applicableSubscriptions.find { it.id == getSelectedSubscriptionId() }
            if (sameSub == null) setAlnoLiaId(subIdWithHighestDiscount)
        }
    }

    /**
     * On success it stores the goal and, only when the goal has a campaign id, chains
     * fetchCgRewardWonState. An unsuccessful response or an exception stores null instead.
     */
    fun fetchGoalDetail() {
        viewModelScope.launch {
            try {
                val goalResponse = repository.getGoalDetails(goalId)
                if (goalResponse.success) {
                    setGoal(goalResponse.data.goal)
                    goalResponse.data.goal.goalProperties?.symeToCampaign?.id?.let {
                        fetchCgRewardWonState(it)
                    }
                } else {
                    Log.e("GOAL_SUBSCRIPTION_TAG",goalResponse.message ?: "No ERROR msg")
                    setGoal(null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                setGoal(null)
            }
        }
    }

    /**
     * Loads the renewal header used by the days-left and expired components; an exception stores
     * null.
     */
    private fun fetchGoalRenewal() {
        viewModelScope.launch {
            try {
                val goalRenewalResponse = repository.getGoalRenewalDetails(goalId)
                setGoalRenewalHeader(goalRenewalResponse)
            } catch (e: Exception) {
                e.printStackTrace()
                setGoalRenewalHeader(null)
            }
        }
    }

    /**
     * Returns the EMI switch flag, which setPurchaseToggle and selectSubscriptionFromCoupon write.
     */
    fun getDaysLeftState(): LiveData<Boolean> {
        return daysLeftState
    }

    /** The plans page's EMI switch: the same flag, which the plan list filters on (EMI plans only). */
    fun setPurchaseToggle(on: Boolean) {
        daysLeftState.value = on
    }

    /** The EMI switch was turned on: the best EMI plan is selected, unless an EMI plan already is. */
    fun onPurchaseToggleEnabled() {
        val id = pickBestSubscriptionId()
        // A blank id means an EMI plan is already chosen or no EMI plan exists, so the choice is
        // left alone.
        if (id.isNotBlank()) setAlnoLiaId(id)
    }

    /**
     * A missing faculty list, an unsuccessful response or an exception all leave an empty list
     * rather than null.
     */
    private fun fetchTopFacultyForGoal() {
        viewModelScope.launch {
            try {
                val facultyResponse: GoalFacultyResponse = repository.getTopFaculty(goalId)
                if (facultyResponse.success) {
                    setFaculties(facultyResponse.data.faculties ?: emptyList())
                } else {
                    Log.e("GOAL_SUBSCRIPTION_TAG",facultyResponse.message ?: "No ERROR msg")
                    setFaculties(emptyList())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                setFaculties(emptyList())
            }
        }
    }

    private val attributesEvent = MutableLiveData<Event<GoalPitchCarouselEventAttrs>>()
    fun setAttributesModel(attributes: GoalPitchCarouselEventAttrs) {
        // Each set wraps the attributes in a new Event object.
        attributesEvent.value = Event(attributes)
    }
    fun getAttributesEvent()  = attributesEvent

    /**
     * Queries the campaign's reward state, with JSON_FROM_FILE as the second argument, and passes
     * the Boolean result to setProcessing, which updates both processing holders. Failures are
     * only printed.
     */
    private fun fetchCgRewardWonState(campaignId: String) {
        viewModelScope.launch {
            try {
                val responseFromSymeTo = repository.getCgRewardWonState(
                    campaignId,
                    JSON_FROM_FILE
                )
                setProcessing(responseFromSymeTo)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getGoal(): Goal? {
        return goal.value
    }

    fun getCoupons(): List<Coupon2>? {
        return goalCouponsState.value
    }

    fun getRequestResult(): MutableLiveData<RequestResult<Any>> {
        return requestResult
    }

    fun getGoalRenewalHeader(): GoalRenewalHeader? {
        return goalRenewalHeader.value
    }

    fun getShowEntirePrice() = showEntirePrice

    /**
     * Posts Loading, loads the component sequence, then starts one fetch per component group
     * found. Super pitches, FAQ and numbers need the goal; educator info needs faculty;
     * goal_subscription needs plans with payMode and partners; days-left or expired info need the
     * renewal header and also mark days-left as visible. Each fetch runs in its own coroutine, so
     * Success with the component list is posted without waiting for them. An empty sequence or an
     * exception sets Error.
     */
    fun fetchGoalScreenComponents(goalId: String, payMode: String, partners: String) {
        getRequestResult().postValue(RequestResult.Loading(""))
        viewModelScope.launch {
            try {
                // Only this call uses the goalId argument; the follow-up fetches use the
                // constructor's goalId.
                val components = repository.getPlanPageComponentSequence(goalId)
                if (components.isEmpty().not()) {
                    var fetchNeedBySuperPitches = false
                    var fetchNeedByAlnoLia = false
                    var fetchNeedByEducatorCard = false
                    var fetchNeedByGoalEducator = false
                    // Flags are gathered first so that each fetch starts at most once, even when
                    // several components need it.
                    for (component in components) {
                        when (component.id) {
                            "super_pitches",
                            "faq",
                            "super_pitch_numbers" ->
                                fetchNeedBySuperPitches = true

                            "goal_subscription" ->
                                fetchNeedByAlnoLia = true

                            "educator_info" ->
                                fetchNeedByEducatorCard = true

                            "subscription_days_left",
                            "expired_info" -> {
                                fetchNeedByGoalEducator = true
                                setSubscriptionDaysLeftVisible(true)
                            }
                        }
                    }

                    if (fetchNeedBySuperPitches) {
                        fetchGoalDetail()
                    }

                    if (fetchNeedByEducatorCard) {
                        fetchTopFacultyForGoal()
                    }

                    if (fetchNeedByAlnoLia) {
                        fetchGoalSubscriptions(payMode, partners)
                    }

                    if (fetchNeedByGoalEducator) {
                        fetchGoalRenewal()
                    }
                    getRequestResult().postValue(RequestResult.Success(components))
                } else {
                    getRequestResult().setValue(RequestResult.Error(Exception("Empty List")))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                getRequestResult().setValue(RequestResult.Error(e))
            }
        }
    }

    fun getGoalSubscriptionsStateLiveData(): MutableLiveData<Event<PaymentState>> {
        return goalSubscriptionsStateLiveData
    }

    fun getMetaTitleState(): MutableLiveData<Boolean> {
        return showSubscriptionEvent
    }

    /**
     * Searches the shown list, which may carry coupon prices, not the coupon-free baseline.
     */
    fun findSubscriptionById(id: String): AlnoLia? {
        return getSubscriptions().find { it.id == id }
    }

    /**
     * The defaults let onRetryClick reload without a pay mode or partners.
     */
    fun fetchGoalSubscriptions(payMode: String = "", partners: String = "") {
        status.value = Status.Loading
        viewModelScope.launch {
            try {
                val res = repository.getGoalSubscriptions(
                    goalId,
                    subIds,
                    dynamicColumnPayMode = payMode,
                    productsIds = partners
                )
                if (res.success) {
                    // Secondary mode shows the plans cheapest first.
                    val data = if (createdBy == Mode.Secondary) {
                        res.data.subscriptions.sortedBy { it.cost }
                    } else {
                        res.data.subscriptions
                    }

                    // Keeps the coupon-free baseline with goalTitle and discount filled in; for
                    // example, oldCost 1200 and cost 900 give discount 300. The choice is made on
                    // this list before the shown list is set.
                    subscriptions = data
                    subscriptions = subscriptions.map {
                        it.copy(
                            goalTitle = res.data.goalMetaProperties.title ?: "",
                            discount = it.oldCost - it.cost
                        )
                    }
                    autoSelectSubscription(subscriptions)
                    setShowEntirePrice(res.data.goalMetaProperties.showEntirePrice)

                    // The shown list is built again from the same data with the same fields, so it
                    // starts out equal to the baseline.
                    setSubscriptions(data.map {
                        it.copy(
                            goalTitle = res.data.goalMetaProperties.title ?: "",
                            discount = it.oldCost - it.cost
                        )
                    })
                    // Only Secondary mode raises the meta-title flag, and only after a successful
                    // load.
                    if (createdBy == Mode.Secondary) showSubscriptionEvent.value = true
                    subscriptionMeta = res.data.goalMetaProperties
                    status.value = Status.Success
                } else {
                    // A failure clears the shown plans but keeps the previous baseline in
                    // subscriptions.
                    Log.e("GOAL_SUBSCRIPTION_TAG",res.message ?: "No ERROR msg")
                    setSubscriptions(emptyList())
                    status.value = Status.Failed
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                setSubscriptions(emptyList())
                status.value = Status.Failed
            }
        }
    }

    /** Where the last fetchGoalSubscriptions stands. */
    fun getStatus(): Status = status.value

    /** The goal's meta properties that came with the last loaded subscriptions. */
    fun getSubscriptionMeta(): GoalMetaProperties? = subscriptionMeta

    fun getSubscriptions(): List<AlnoLia> {
        return subscriptionsState.value
    }

    fun getDiscountInfo(): Pair<String?, Long?>? {
        return discountInfo
    }

    fun getAttributesLiveData(): LiveData<Any> {
        return attributesModel
    }

    fun getPlansKnowMore(): SingleLiveEvent<PlansKnowMoreDTO> {
        return plansKnowMore
    }

    fun getDaysLeftLive(): LiveData<Boolean> {
        return daysLeftLive
    }

    fun getTriggerEvent(): MutableLiveData<Event<Boolean>> {
        return triggerEvent
    }

    fun getSubIds(): String = subIds

    fun getSelectedEmiState(): Status2 {
        return selectedEmiState.value
    }

    /**
     * Runs only when the response carries coupon data. Each baseline plan with a matching entry
     * gets the coupon's prices and EMIs and records the coupon; plans without an entry are copied
     * unchanged. Discount info, the applied code, the payment header and id all end up taken from
     * the last matching plan. If no plan matches, appliedCouponCode keeps its earlier value and id
     * stays empty.
     */
    override fun onCouponApplied(
        couponCodeResponse: CouponCodeResponse,
        couponCode: String,
        context: Context?,
        screen: String
    ) {
        val subscriptionList = mutableListOf<AlnoLia>()
        var id = ""
        if (couponCodeResponse.couponCodeDetails.couponData != null && couponCodeResponse.couponCodeDetails.couponData.isNotEmpty()) {
            subscriptions.forEach {
                val couponData = findCouponData(it.id, couponCodeResponse)
                if (couponData != null) {
                    val oldEmis = it.emis?.toMutableList()
                    // couponDiscount is originalCost minus the coupon cost, so 1000 and 800 give
                    // 200; it is null when originalCost is missing.
                    val subscription = it.copy(
                        oldCost = couponData.oldCost,
                        cost = couponData.cost,
                        coupon = couponCode,
                        couponApplied = true,
                        discountType = couponCodeResponse.couponCodeDetails.couponMetaInfo.discountType,
                        discountValue = couponCodeResponse.couponCodeDetails.couponMetaInfo.discountValue,
                        couponDesc = couponCodeResponse.couponCodeDetails.couponMetaInfo.couponDesc,
                        couponDiscount = couponData.originalCost?.let { it - couponData.cost.toInt() },
                        emis = couponData.emis
                    )
                    // Keeps the plan's pre-coupon EMIs on the new object alongside the coupon
                    // ones.
                    subscription.apply {
                        emisWithoutCoupon = oldEmis
                        couponPaymentHeader =
                            couponCodeResponse.couponCodeDetails.couponMetaInfo.couponPaymentHeader
                    }
                    subscriptionList.add(subscription)

                    discountInfo = Pair(
                        couponCodeResponse.couponCodeDetails.couponMetaInfo.discountType,
                        couponCodeResponse.couponCodeDetails.couponMetaInfo.discountValue
                    )
                    id = it.id
                    this.appliedCouponCode = couponCode
                    this.couponPaymentHeader =
                        couponCodeResponse.couponCodeDetails.couponMetaInfo.couponPaymentHeader
                } else {
                    subscriptionList.add(it)
                }
            }

            // The choice is made before Secondary sorting, in baseline order. With
            // appliedCouponCode set, it prefers the plan with the highest discount.
            autoSelectSubscription(subscriptionList)

            if (createdBy == Mode.Secondary && subscriptionList.size > 1) {
                subscriptionList.sortBy { plan -> plan.cost }
            }

            setSubscriptions(subscriptionList)

            // postValue is asynchronous, so readers of the selected-id LiveData see the new id
            // only after the main thread processes it. This id is separate from
            // alnoLiaId, which autoSelectSubscription set above.
            selectedSubscriptionId.postValue(id)

            // Puts the applied coupon at the head of the coupon list.
            moveAppliedCouponFirst(couponCode)
        }
    }

    /**
     * Free means a cost of exactly 0 on the shown list; an unknown id or "-1" gives false.
     */
    fun isSelectedSubscriptionFree() = isSubscriptionFree(getSelectedSubscriptionId())

    fun isSubscriptionFree(subscriptionId: String) =
        getSubscriptions().find { it.id == subscriptionId }?.let { it.cost == 0 } ?: false

    fun showSubscriptionEvent() {
        // Each call wraps true in a new Event object.
        triggerEvent.value = Event(true)
    }

    /** The plans list's "apply coupon" tap: opens the coupon sheet like showSubscriptionEvent. */
    fun onApplyCouponClick() {
        showSubscriptionEvent()
    }

    /** The plans list's retry tap: loads the goal's subscriptions again. */
    fun onRetryClick() {
        fetchGoalSubscriptions()
    }

    /**
     * This restores the coupon-free list kept in subscriptions. The selected-id LiveData goes back
     * to "-1", but alnoLiaId keeps its value.
     */
    fun resetCoupon() {
        appliedCouponCode = ""
        couponPaymentHeader = null
        // Restoring from the baseline drops every plan's coupon price in one step. alnoLiaId still
        // names a plan id that the baseline also contains.
        setSubscriptions(subscriptions)
        selectedSubscriptionId.value = "-1"
    }

    fun getGoalId(): String = goalId

    /**
     * Chooses the best EMI plan only when the current choice is not already an EMI plan. The EMI
     * switch is written even when the choice does not change.
     */
    fun selectSubscriptionFromCoupon(selectEmiAutomatedly: Boolean) {
        val id = pickBestSubscriptionId()
        if (!id.isBlank()) {
            setAlnoLiaId(id)
        }
        daysLeftState.value = selectEmiAutomatedly
    }

    fun setPlansKnowMore(plansKnowMoreDto: PlansKnowMoreDTO) {
        plansKnowMore.value = plansKnowMoreDto
    }

    companion object {
        /**
         * Fixed argument passed to getCgRewardWonState.
         */
        private const val JSON_FROM_FILE =
            "{\"gamePlayedDetails\":{\"gameCampaign\":{\"rewardWon\":1}}}"
    }

    /**
     * Reports the currently chosen plan id for the given goal; errors are printed and otherwise
     * ignored.
     */
    fun postProceededToPaymentLead(goalId: String) {
        viewModelScope.launch {
            try {
                repository.postProceededToPaymentLead(
                    parentId = goalId,
                    prodId = getSelectedSubscriptionId(),
                    action = "proceeded_to_payment"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sends the currently chosen plan id with an empty product type.
     */
    fun postProductsSwitchedForGoal(goalId: String) {
        viewModelScope.launch {
            try {
                repository.postProductsSwitchedForGoal(
                    parentId = goalId,
                    prodId = getSelectedSubscriptionId(),
                    prodType = ""
                )
            } catch (e: Exception) {
                // failures are ignored
            }
        }
    }

    /**
     * Maps each loaded coupon to Coupon2. Expiry is kept only for coupons whose medium type is
     * symeTo, in any letter case, and a missing short description becomes empty. A null or empty
     * response sets an empty list rather than null.
     */
    fun onCouponsLoaded(data: DraveToResponse) {
        val loadedCoupons = data.data.coupons
        if (loadedCoupons.isNullOrEmpty()) setCoupons(emptyList())
        else {
            val coupons = mutableListOf<Coupon2>()
            loadedCoupons.forEach {
                val isSymeTo =
                    it.medium.type.equals("symeTo", ignoreCase = true)
                coupons.add(
                    Coupon2(
                        shortDesc = it.shortDesc ?: "",
                        longDesc = it.longDesc,
                        image = it.image,
                        code = it.code,
                        expiresOn = if (isSymeTo) it.expiresOn else null,
                        isSymeToCampaign = isSymeTo,
                        isApplicableOnEmi = it.isApplicableOnEmi
                    )
                )
            }
            setCoupons(coupons)
        }
    }

    fun postSelectedGoal(goalId: String) {
        viewModelScope.launch {
            try {
                repository.postSelectedGoal(goalId = goalId, prodId = "currentActiveGoal")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Marks each shown coupon as applicable on EMI exactly when its code appears in the response,
     * changing the items in place. A null or empty response leaves everything as it is, and a null
     * coupon list stays null.
     */
    fun updateCouponsSelection(data: DraveToResponse) {
        val coupons = data.data.coupons
        if (!coupons.isNullOrEmpty()) {
            val newList = getCoupons()?.map { item ->
                item.isApplicableOnEmi = coupons.find { it.code == item.code } != null
                item
            }
            setCoupons(newList)
        }
    }

    fun setProcessing(value: Boolean) {
        processing.value = value
        processingLiveData.value = value
    }

    /**
     * Returns early without notifying when the code is already first. An unknown code removes
     * nothing and sets nothing. For example, [A, B, C] with B gives [B, A, C].
     */
    fun moveAppliedCouponFirst(couponCode: String) {
        val couponsValue = getCoupons()?.toMutableList() ?: mutableListOf()
        if (couponsValue.firstOrNull()?.code == couponCode) return
        val item: Coupon2? = couponsValue.find { it.code == couponCode }
        couponsValue.remove(item)
        item?.let {
            couponsValue.add(0, it)
            setCoupons(couponsValue)
        }
    }

    fun setGoal(it: Goal?) {
        goal.value = it
    }

    /**
     * Resets only when the applied code is among the loaded coupons and is marked not applicable
     * on EMI. A code missing from the list, or a null list, keeps the coupon.
     */
    fun clearAppliedCouponIfInvalid() {
        var shouldClearCode = false
        getCoupons()?.let { coupons ->
            coupons.forEach {
                if (it.code == appliedCouponCode && !it.isApplicableOnEmi) {
                    shouldClearCode = true
                }
            }
        }
        if (shouldClearCode)
            resetCoupon()
    }

    fun setCoupons(couponsStates: List<Coupon2>?) {
        goalCouponsState.value = couponsStates
    }

    fun setGoalRenewalHeader(goalRenewalHeader: GoalRenewalHeader?) {
        this.goalRenewalHeader.value = goalRenewalHeader
    }

    fun setAttributesModelValue(attributesModel: Any) {
        this.attributesModel.value = attributesModel
    }

    fun setShowEntirePrice(show: Boolean) {
        showEntirePrice = show
    }

    override fun onError(throwable: Throwable, couponCode: String) {

    }

    /**
     * Comma-joined ids of the shown plans; gives an empty string when there are no plans.
     */
    fun joinSubscriptionIds(): String = getSubscriptions().joinToString(",") { it.id }

    fun joinSubscriptionTitles(): String =
        getSubscriptions().joinToString(", ") { it.title }

    fun setSubscriptions(value: List<AlnoLia>) {
        subscriptionsState.value = value
    }

    fun isProcessing(): Boolean {
        return processing.value
    }

    fun setDiscountInfo(discountInfo: Pair<String?, Long?>?) {
        this.discountInfo = discountInfo
    }

    fun getSubscriptionDaysLeftVisible(): Boolean {
        return subscriptionDaysLeftVisible
    }

    fun setSubscriptionDaysLeftVisible(daysLeftVisible: Boolean) {
        this.subscriptionDaysLeftVisible = daysLeftVisible
    }

    fun getSelectedSubscriptionIdLiveData(): MutableLiveData<String> {
        return selectedSubscriptionId
    }

    fun setAlnoLiaId(id: String) {
        alnoLiaId.value = id
    }

    /**
     * Reads alnoLiaId, not the selected-id LiveData.
     */
    fun getSelectedSubscriptionId(): String = alnoLiaId.value

    /** Selects [alnoLia] as the plan to pay for. */
    fun selectAlnoLia(alnoLia: AlnoLia) {
        setAlnoLiaId(alnoLia.id)
    }

    /** Whether the campaign's back popup is showing; it is shown at most once per page. */
    private val showBackPopup = MutableLiveData(false)
    /**
     * Latches true the first time the popup is shown; hiding the popup does not reset it.
     */
    private var backPopupShown = false

    fun getShowBackPopupLiveData(): LiveData<Boolean> = showBackPopup

    fun setShowBackPopup(show: Boolean) {
        if (show) backPopupShown = true
        showBackPopup.value = show
    }

    fun isBackPopupShown(): Boolean = backPopupShown

    /**
     * Primary keeps the server's plan order; Secondary sorts plans by cost and raises the
     * meta-title flag.
     */
    sealed class Mode {
        object Primary : Mode()
        object Secondary : Mode()
    }

    /**
     * Payment-screen events, each delivered wrapped in an Event through
     * goalSubscriptionsStateLiveData.
     */
    sealed class PaymentState {
        class Selected(
            val alnoLia: AlnoLia
        ) : PaymentState()

        /** The plans page asks to open the goal's educators, showing [educatorId]. */
        class OpenEducators(
            val educatorId: String
        ) : PaymentState()

        class Message2 : PaymentState() {
            var message: String? = null
                private set
        }
    }

    enum class Status { Loading, Success, Failed }

    sealed class Status2 {
        object Active : Status2()
        object Idle : Status2()
    }

    /**
     * Writes the value that getDaysLeftLive exposes.
     */
    fun setAttributesVisible(shouldAnimate: Boolean) {
        subscriptionPaymentEvent.value = shouldAnimate
    }

    fun getAppliedCouponCode(): String {
        return appliedCouponCode
    }

    /**
     * Matches a coupon entry to a plan by equal id; returns null when the coupon does not cover
     * that plan.
     */
    fun findCouponData(goalSubId: String, couponDataList: CouponCodeResponse): CouponData? {
        return couponDataList.couponCodeDetails.couponData.find { it.id == goalSubId }
    }

    fun setFaculties(facultiesList: List<GoalFaculty>) {
        this.faculties.value = facultiesList
    }

    fun getFaculties(): List<GoalFaculty> {
        return faculties.value
    }

    fun getCreatedBy(): Mode {
        return createdBy
    }

    /**
     * Builds subscription analytics from the plan. Discount is oldCost minus cost and the coupon
     * defaults to empty. emiPrice is the first payment amount of the first EMI and is left unset
     * when the plan has no EMIs.
     */
    fun postSubscriptionAttributes(goalSub: AlnoLia) {
        val attributes = GoalSubscriptionEventAttributes()
        attributes.subscriptionId = goalSub.id
        attributes.oldCost = goalSub.oldCost
        attributes.title = goalSub.title
        attributes.cost = goalSub.cost
        attributes.couponApplied = goalSub.couponApplied
        attributes.coupon = goalSub.coupon ?: ""
        attributes.discount = goalSub.oldCost - goalSub.cost
        attributes.goalId = goalSub.goalId
        attributes.goalTitle = goalSub.goalTitle
        if (!goalSub.emis.isNullOrEmpty()) {
            attributes.emiPrice =
                goalSub.emis?.getOrNull(0)?.emiPaymentStructures?.getOrNull(0)?.amount?.toString()
        }
        attributes.screen = AnalyticsTracker.getScreenName()
        setAttributesModelValue(attributes)
    }

    /**
     * Looks only at plans that have EMIs. The first recommended one wins; otherwise the cheapest
     * wins, with the earlier plan kept on equal cost. If the current choice is itself one of those
     * EMI plans, it returns empty so callers keep it. Example: A costs 500 and B costs 300, both
     * with EMIs, and C costs 200 without; none is recommended. With C chosen the answer is B, and
     * with A chosen it is empty.
     */
    fun pickBestSubscriptionId(list: List<AlnoLia> = getSubscriptions()): String {
        var lowestCost = Int.MAX_VALUE
        var recommendedId = ""
        var cheapestId = ""
        var selectedIndex = -1
        list.forEachIndexed { index, subscription ->
            if (!subscription.emis.isNullOrEmpty()) {
                if (subscription.isRecommended && recommendedId.isBlank()) {
                    recommendedId = subscription.id
                }
                if (cheapestId.isBlank() || lowestCost > subscription.cost) {
                    cheapestId = subscription.id
                    lowestCost = subscription.cost
                }
                if (getSelectedSubscriptionId() == subscription.id) {
                    selectedIndex = index
                }
            }
        }
        val bestId = if (recommendedId.isBlank()) cheapestId else recommendedId
        // nothing to pick when the current selection is already an EMI plan
        return if (selectedIndex == -1) bestId else ""
    }

    /**
     * Uses the given EMI, or else the chosen plan's first EMI. With no chosen plan, ids and titles
     * become empty. A missing amount or total becomes the text "null" through toString.
     */
    fun postViewEmiPlansClickedAttributes(emi: Emi?, clickText: String) {
        val subscription = findSubscriptionById(getSelectedSubscriptionId())
        val selectedEmi = emi ?: subscription?.emis?.firstOrNull()
        val subscriptionGoalId = subscription?.goalId ?: ""
        val goalTitle = subscription?.goalTitle ?: ""
        val title = subscription?.title ?: ""
        val id = subscription?.id ?: ""
        val emiAmount = selectedEmi?.emiPaymentStructures?.getOrNull(0)?.amount
        val emiPrice = emiAmount.toString()
        val totalAmount = selectedEmi?.totalAmount.toString()
        val screenName = AnalyticsTracker.getScreenName()
        setAttributesModelValue(
            ViewEmiPlansClickedEventAttributes(
                subscriptionGoalId,
                goalTitle,
                id,
                title,
                "Zaltetia Purchase Screen",
                emiPrice,
                totalAmount,
                clickText,
                screenName
            )
        )
    }
}
