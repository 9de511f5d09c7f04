/*
 * Holds the state behind two pass product screens, "talneVik" and "passPage". Each screen has its
 * own pass list, snapshot, coupon code, coupon list, referrer, recommended pass and selected ids,
 * kept in Compose state, LiveData and StateFlow. selectProductType routes to loadTalneVikScreen or
 * loadGlobalPassScreen, which fetch page and pass data from CombinedPassRepo, store the passes as
 * a snapshot and preselect one. As a CouponResultListener, onCouponApplied sends a coupon to the
 * selected screen, builds discounted copies of matching passes from the snapshot, reselects and
 * moves the coupon to the front. The selected product type decides which coupon code
 * pickDefaultPassId reads, so it must match the list being ranked.
 */
package app.allarex.combinedpass

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.Event2
import app.goal.state.AppPrefs
import app.service.ServiceProvider
import app.draveto.CouponResultListener
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponData
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.dynamicCoupons.DraveToResponse
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.referral.ReferInformationItem
import com.dornerio.tbapp.models.tb_super.PlansKnowMoreDTO
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.PlanDetails
import com.dornerio.tbapp.models.tbpass.RecommendedGlobalPass
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CombinedPassRepo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.Date
import kotlin.math.roundToInt

class CombinedPassViewModel: ViewModel(),CouponResultListener {

    /**
     * The applied coupon code of each screen. pickDefaultPassId treats an empty code as no coupon,
     * and the reset functions set it back to empty.
     */
    private val passPageCouponCode = mutableStateOf("")
    private val talneVikCouponCode = mutableStateOf("")
    /**
     * The preselected pass of each screen, or "-1" when none is chosen. Only
     * updatePassPageSelection and updateTalneVikSelection write it, through pickDefaultPassId.
     */
    private val passPageSelectedId = mutableStateOf<String>("-1")
    private val talneVikSelectedId = mutableStateOf<String>("-1")

    private val passPageRecommendedPass = mutableStateOf<RecommendedGlobalPass?>(null)
    private val talneVikRecommendedPass = mutableStateOf<RecommendedGlobalPass?>(null)

    /**
     * Only "talneVik" and "passPage" are acted on elsewhere in this class. The default makes Pass
     * Pro the first screen.
     */
    private val selectedProductTypeLiveData: MutableLiveData<String> by lazy {
        MutableLiveData<String>("talneVik")
    }
    private val repository: CombinedPassRepo by lazy {
        CombinedPassRepo()
    }
    /**
     * The list the screen shows. The snapshot beside it holds the passes as loaded, with priceDrop
     * and title filled in. Coupon copies are built from the snapshot, and the reset functions
     * restore it.
     */
    private val talneVikPassList = mutableStateOf<List<TBPass>>(ArrayList())
    private var talneVikPassesSnapshot = listOf<TBPass>()
    private val passPagePassList = mutableStateOf<List<TBPass>>(ArrayList())
    private var passPagePassesSnapshot = listOf<TBPass>()

    /**
     * Start and end dates from repository.getStudentPass, exposed read-only through getStartDate
     * and getEndDate. They stay null until loadBothPassExpiryDate receives a pair.
     */
    private val startDateFlow = MutableStateFlow<Date?>(null)
    private val startDate: StateFlow<Date?> = startDateFlow
    private val endDateFlow = MutableStateFlow<Date?>(null)
    private val endDate: StateFlow<Date?> = endDateFlow
    /**
     * The load state of the talneVik screen. loadTalneVikScreen skips a new load while this is
     * Success or Loading, unless forceRefresh is set.
     */
    private val talneVikScreenLiveData: MutableLiveData<RequestResult<Any>> by lazy {
        MutableLiveData<RequestResult<Any>>()
    }
    private val globalPassScreenLiveData: MutableLiveData<RequestResult<Any>> by lazy {
        MutableLiveData<RequestResult<Any>>()
    }
    private val talneVikReferrer = mutableStateOf<ReferInformationItem?>(null)
    private val  passPageReferrer = mutableStateOf<ReferInformationItem?>(null)
    private val talneVikComparisonLiveData: MutableLiveData<RequestResult<Any>> by lazy {
        MutableLiveData<RequestResult<Any>>()
    }
    /**
     * Page ids sent as pageId to the repository. They stay empty until setPassIds runs, so
     * setPassIds should come before the first load.
     */
    private var talneVikPassIds = ""
    private var globalPassIds = ""

    private val passSubscriptionEvent = MutableLiveData<Event2<Boolean>>()
    /**
     * Discount type and value of the last applied coupon, shared by both screens. Each apply
     * overwrites it, and the reset functions leave it as it is.
     */
    private var couponDiscount: Pair<String?, Long?>? = Pair<String?, Long?>(null, null)
    /**
     * Id of the last pass that received a coupon. A reset sets it to "-1". An apply sets "" when
     * the response has coupon data but no pass matches.
     */
    private val talneVikSelectedPassId = MutableLiveData("-1")
    private val passPageSelectedPassId = MutableLiveData("-1")

    /**
     * The coupons offered on each screen. applyDynamicCoupons replaces a whole list, and the
     * promote functions reorder it.
     */
    private val talneVikCoupons = mutableStateOf<List<Coupon>>(ArrayList())
    private val passPageCoupons = mutableStateOf<List<Coupon>>(ArrayList())

    private val knowMore = MutableLiveData<PlansKnowMoreDTO?>(null)

    /**
     * Builds from passPagePassesSnapshot, not from the shown list, so a second coupon replaces the
     * first instead of stacking on it.
     */
    private fun applyCouponToPassPage(
        couponCodeResponse: CouponCodeResponse,
        couponCode: String,
        context: Context?,
        screen: String
    ) {
        val updated = ArrayList<TBPass>()
        var selectedPassId = ""

        // If the response has no coupon data, nothing changes: the list, the selection and the
        // stored code keep their values.
        if (!couponCodeResponse.couponCodeDetails.couponData.isNullOrEmpty()) {
            for (pass in passPagePassesSnapshot) {
                // Example: if the snapshot holds passes A and B and the coupon data lists only B's
                // id, B is copied with coupon prices and A is kept as loaded.
                val couponData = findCouponData(pass._id, couponCodeResponse)
                if (couponData != null) {
                    val copy = ServiceProvider.getService()
                        .fromJson(ServiceProvider.getService().toJson(pass), TBPass::class.java)
                    copy.couponApplied = true
                    copy.couponCode = couponCode
                    copy.couponPaymentHeader =
                        couponCodeResponse.couponCodeDetails.couponMetaInfo.couponPaymentHeader
                    // Both prices come from the coupon entry, not from the pass. cost is the
                    // discounted price and oldCost the price before the coupon.
                    copy.oldCost = couponData.oldCost.toInt()
                    copy.couponAppliedText =
                        couponCodeResponse.couponCodeDetails.couponMetaInfo.couponDesc
                    copy.discountType = couponCodeResponse.couponCodeDetails.couponMetaInfo.discountType
                    copy.discountValue = couponCodeResponse.couponCodeDetails.couponMetaInfo.discountValue
                    copy.cost = couponData.cost.toInt()
                    updated.add(copy)
                    // When several passes match, selectedPassId ends up as the last match in
                    // snapshot order.
                    selectedPassId = copy._id
                    // This runs once per matching pass, each time with the same values from
                    // couponMetaInfo.
                    setCouponDiscount(
                        Pair(
                            couponCodeResponse.couponCodeDetails.couponMetaInfo.discountType,
                            couponCodeResponse.couponCodeDetails.couponMetaInfo.discountValue
                        )
                    )
                    setPassPageCouponCode(couponCode)
                } else {
                    updated.add(pass)
                }
            }

            // This runs after the coupon code is stored inside the loop. pickDefaultPassId reads
            // the code of the selected product type, which onCouponApplied has used to choose this
            // function.
            updatePassPageSelection(updated)

            // Only the shown list changes, and passPagePassesSnapshot keeps the original prices.
            setPassPagePassList(updated)
            // postValue delivers later on the main thread, while the reset functions set the value
            // at once.
            passPageSelectedPassId.postValue(selectedPassId)
            promoteCouponPassPage(couponCode)
        }
    }
    private fun applyCouponToTalneVik(
        couponCodeResponse: CouponCodeResponse,
        couponCode: String,
        context: Context?,
        screen: String
    ) {
        val updated = ArrayList<TBPass>()
        var selectedPassId = ""

        // If the response has no coupon data, the talneVik list, selection and coupon code stay
        // untouched.
        if (!couponCodeResponse.couponCodeDetails.couponData.isNullOrEmpty()) {
            for (pass in talneVikPassesSnapshot) {
                val couponData = findCouponData(pass._id, couponCodeResponse)
                if (couponData != null) {
                    // The pass is copied through a JSON round trip, so the coupon fields land on a
                    // new object. The snapshot keeps the pre-coupon prices, which
                    // resetTalneVikCoupon restores.
                    val copy = ServiceProvider.getService()
                        .fromJson(ServiceProvider.getService().toJson(pass), TBPass::class.java)
                    copy.couponApplied = true
                    copy.couponCode = couponCode
                    copy.couponPaymentHeader =
                        couponCodeResponse.couponCodeDetails.couponMetaInfo.couponPaymentHeader
                    copy.oldCost = couponData.oldCost.toInt()
                    copy.couponAppliedText =
                        couponCodeResponse.couponCodeDetails.couponMetaInfo.couponDesc
                    copy.discountType = couponCodeResponse.couponCodeDetails.couponMetaInfo.discountType
                    copy.discountValue = couponCodeResponse.couponCodeDetails.couponMetaInfo.discountValue
                    copy.cost = couponData.cost.toInt()
                    updated.add(copy)
                    selectedPassId = copy._id
                    setCouponDiscount(
                        Pair(
                            couponCodeResponse.couponCodeDetails.couponMetaInfo.discountType,
                            couponCodeResponse.couponCodeDetails.couponMetaInfo.discountValue
                        )
                    )
                    // The coupon code is stored inside the loop, before updateTalneVikSelection
                    // runs. pickDefaultPassId reads this code, so it must already be set for the
                    // selection to rank by discount.
                    setTalneVikCouponCode(couponCode)
                } else {
                    updated.add(pass)
                }
            }

            // The ranking only considers passes whose couponCode is non-empty, which includes
            // every copy made above.
            updateTalneVikSelection(updated)

            setTalneVikPassList(updated)
            talneVikSelectedPassId.postValue(selectedPassId)
            promoteCouponTalneVik(couponCode)
        }
    }
    /**
     * The current selection is passed in, so a selected pass that carries the coupon stays
     * selected.
     */
    private fun updatePassPageSelection(updated: List<TBPass>) {
        setPassPageSelectedId(pickDefaultPassId(updated, getPassPageSelectedId()))
    }
    private fun updateTalneVikSelection(updated: List<TBPass>) {
        setTalneVikSelectedId(pickDefaultPassId(updated, getTalneVikSelectedId()))
    }

    /**
     * The snapshot is the list passed in, and its passes are changed in place. Example: oldCost
     * 500 and cost 400 give priceDrop 100.
     */
    private fun applyPassPagePasses(passSubscriptions: List<TBPass>) {
        passPagePassesSnapshot = passSubscriptions
        passPagePassesSnapshot.forEach {
            it.priceDrop = it.oldCost - it.cost
            // The passes answer names a plan by its titles; the plan cards read its title.
            if (it.title.isNullOrEmpty()) it.title = it.titles
        }
        // If a coupon code is still stored from an earlier apply, the fresh passes are ranked by
        // their own couponCode fields.
        updatePassPageSelection(passPagePassesSnapshot)
        setPassPagePassList(passPagePassesSnapshot)
    }
    /**
     * Same steps as applyPassPagePasses, for the talneVik screen. The selection is computed before
     * the list is published.
     */
    private fun applyTalneVikPasses(passSubscriptions: List<TBPass>) {
        talneVikPassesSnapshot = passSubscriptions
        talneVikPassesSnapshot.forEach {
            it.priceDrop = it.oldCost - it.cost
            // The passes answer names a plan by its titles; the plan cards read its title.
            if (it.title.isNullOrEmpty()) it.title = it.titles
        }

        updateTalneVikSelection(talneVikPassesSnapshot)
        setTalneVikPassList(talneVikPassesSnapshot)
    }
    /**
     * A linear scan where the first entry with an equal id wins. It returns null when no entry
     * matches or the list is empty.
     */
    private fun findCouponData(passId: String, couponCodeResponse: CouponCodeResponse): CouponData? {
        for (couponData in couponCodeResponse.couponCodeDetails.couponData) {
            if (couponData.id.equals(passId)) return couponData
        }
        return null
    }

    fun getGlobalPassScreenState(): MutableLiveData<RequestResult<Any>> = globalPassScreenLiveData
    /**
     * A null or Error state lets the load run again without forceRefresh.
     */
    fun loadGlobalPassScreen(forceRefresh: Boolean, onLoaded: () -> Unit = {}){
        if (!forceRefresh) {
            val state = getGlobalPassScreenState().value
            if (state is RequestResult.Success || state is RequestResult.Loading) {
                return
            }
        }
        viewModelScope.launch {
            try {
                getGlobalPassScreenState().value = RequestResult.Loading("")
               val data = repository.getPassPageNSubscriptionData(pageId = globalPassIds,"GlobalPass")
                val pageData = data.pageData
                val passSubscriptionsData = data.passSubscriptionsData
                // Both parts are needed. Otherwise the state becomes Error("Empty data") and the
                // earlier lists, referrer and recommended pass stay.
                if (pageData != null && passSubscriptionsData != null) {
                    getGlobalPassScreenState().value = RequestResult.Success(pageData)
                    applyPassPagePasses(passSubscriptionsData.passSubscriptions)
                    // The referrer is only replaced when the answer has one, but the recommended
                    // pass is always replaced, even with null.
                    passSubscriptionsData.referrer?.let { setPassPageReferrer(it) }
                    setPassPageRecommendedPass(data.recommendedPasses)
                }else{
                    getGlobalPassScreenState().value = RequestResult.Error(Exception("Empty data"))
                }
            }catch (e:Exception){
                e.printStackTrace()
                getGlobalPassScreenState().value = RequestResult.Error(e)
            }
            // onLoaded runs after success, empty data or an exception, which is how a referral
            // coupon is applied after a reload. When the guard above returns early, onLoaded is
            // never called.
            onLoaded()
        }
    }

    /**
     * Searches the shown list, so coupon copies are returned while a coupon is applied.
     */
    fun findPassPagePassById(id: String): TBPass? {
        return getPassPagePassList().find {
                     it._id == id
                 }
    }
    fun getPassPagePassList(): List<TBPass> = passPagePassList.value

    fun getCouponDiscount(): Pair<String?, Long?>? = couponDiscount

    fun getKnowMore(): MutableLiveData<PlansKnowMoreDTO?> {
        return knowMore
    }

    fun getEndDate(): StateFlow<Date?> = endDate

    fun getTalneVikComparisonState(): MutableLiveData<RequestResult<Any>> = talneVikComparisonLiveData

    /**
     * There is no guard, so every call starts a new request. A response with success false or null
     * data becomes an Error with an empty message.
     */
    fun loadTalneVikComparisonPlans() {
        viewModelScope.launch {
            getTalneVikComparisonState().value = RequestResult.Loading("")
            try {
                val response = repository.getTalneVikComparisonPlanData()
                val planDetails = response.data
                if (response.success && planDetails != null) {
                   // hasValidPass is read once, when the answer arrives.
                   val planDetailsUiModel = PlanDetails(
                        pitch = planDetails.pitchDetails?.pitch ?: emptyList(),
                        hasValidPass = AppPrefs.hasValidPass()
                    )
                    getTalneVikComparisonState().value = RequestResult.Success(planDetailsUiModel)
                } else {
                    getTalneVikComparisonState().value = RequestResult.Error(Exception(""))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                getTalneVikComparisonState().value = RequestResult.Error(e)
            }
        }
    }

    fun getTalneVikCoupons(): List<Coupon> = talneVikCoupons.value

    fun getStartDate(): StateFlow<Date?> = startDate

    fun getTalneVikReferrer(): ReferInformationItem? = talneVikReferrer.value

    fun getTalneVikScreenState(): MutableLiveData<RequestResult<Any>> = talneVikScreenLiveData
    /**
     * Same flow as loadGlobalPassScreen, with talneVikPassIds and the talneVik state and lists.
     */
    fun loadTalneVikScreen(forceRefresh: Boolean, onLoaded: () -> Unit = {}){
        if (!forceRefresh) {
            val state = getTalneVikScreenState().value
            if (state is RequestResult.Success || state is RequestResult.Loading) {
                return
            }
        }
        viewModelScope.launch {
            try {
               getTalneVikScreenState().value = RequestResult.Loading("")
                val data = repository.getPassPageNSubscriptionData(pageId = talneVikPassIds,"talneVik")
                val pageData = data.pageData
                val passSubscriptionsData = data.passSubscriptionsData
                 if (pageData != null && passSubscriptionsData != null) {
                    getTalneVikScreenState().value = RequestResult.Success(pageData)
                    applyTalneVikPasses(passSubscriptionsData.passSubscriptions)
                    passSubscriptionsData.referrer?.let { setTalneVikReferrer(it) }
                     setTalneVikRecommendedPass(data.recommendedPasses)
                }else{
                    getTalneVikScreenState().value = RequestResult.Error(Exception("Empty data"))
                }
            }catch (e:Exception){
                e.printStackTrace()
                getTalneVikScreenState().value = RequestResult.Error(e)
            }
            // onLoaded also runs after an error, but not when the guard above returned early.
            onLoaded()
        }
    }
    fun findTalneVikPassById(id: String): TBPass? {
        return getTalneVikPassList().find {
                     it._id == id
                 }
    }

    fun getTalneVikPassList(): List<TBPass> = talneVikPassList.value

    fun getSelectedProductType(): MutableLiveData<String> = selectedProductTypeLiveData

    fun getPassPageRecommendedPass(): RecommendedGlobalPass? = passPageRecommendedPass.value

    fun getTalneVikRecommendedPass(): RecommendedGlobalPass? = talneVikRecommendedPass.value

    fun getPassPageSelectedId(): String = passPageSelectedId.value

    fun getTalneVikSelectedId(): String = talneVikSelectedId.value


    fun getPassSubscriptionEvent(): MutableLiveData<Event2<Boolean>> {
        return passSubscriptionEvent
    }

    /**
     * This uses setValue, so it must be called on the main thread, as LiveData requires.
     */
    fun emitPassSubscriptionEvent()
    {
        passSubscriptionEvent.value = Event2(true)
    }

    /**
     * Restores the loaded prices and clears the code. passPageSelectedId, the coupon discount and
     * the coupon order keep their values.
     */
    fun resetPassPageCoupon() {
        setPassPageCouponCode("")
        setPassPagePassList(passPagePassesSnapshot)
        passPageSelectedPassId.value = "-1"
    }

    fun setKnowMore(it: PlansKnowMoreDTO) {
        knowMore.value = it
    }

    override fun onCouponApplied(
        couponCodeResponse: CouponCodeResponse,
        couponCode: String,
        context: Context?,
        screen: String
    ) {
        // The lambda captures the arguments, so it can run later as the onLoaded of a reload.
        val applyCoupon = {
            if (selectedProductTypeLiveData.value == "passPage") {
                applyCouponToPassPage(couponCodeResponse, couponCode, context, screen)
            } else {
                applyCouponToTalneVik(couponCodeResponse, couponCode, context, screen)
            }
        }
        // A referral coupon forces a reload of the current product screen. The coupon is applied
        // once that reload is over, to the snapshot it leaves, so the reloaded passes keep it.
        if (couponCodeResponse.couponCodeDetails.isReferralApplied==true) {
            // If no product type is set yet, the talneVik screen is reloaded.
            selectProductType(selectedProductTypeLiveData.value ?: "talneVik", forceRefresh = true, onLoaded = applyCoupon)
        } else {
            applyCoupon()
        }
    }

    /**
     * A coupon error leaves all state as it is.
     */
    override fun onError(throwable: Throwable, couponCode: String) {}

    /**
     * The talneVik counterpart of resetPassPageCoupon. talneVikSelectedId and the discount are not
     * recomputed.
     */
    fun resetTalneVikCoupon() {
        setTalneVikCouponCode("")
        setTalneVikPassList(talneVikPassesSnapshot)
        talneVikSelectedPassId.value = "-1"
    }

    fun setPassPageCouponCode(currentCouponCode: String) {
        this.passPageCouponCode.value = currentCouponCode
    }

    fun setTalneVikCouponCode(currentCouponCode: String) {
        this.talneVikCouponCode.value = currentCouponCode

    }

    /**
     * The ids are read when a screen load starts, so later changes only affect the next load.
     */
    fun setPassIds(talneVikPassIds: String, globalPassPassIds: String) {
        this.talneVikPassIds = talneVikPassIds
        this.globalPassIds = globalPassPassIds
    }

    fun setPassPageCoupons(coupons: List<Coupon>) {
        this.passPageCoupons.value = coupons
    }

    fun applyDynamicCoupons(data: DraveToResponse) {
        val coupons = data.data.coupons
        // Coupons go to whichever product screen is currently selected. Every type other than
        // "talneVik" feeds the Pass Page list.
        if (selectedProductTypeLiveData.value=="talneVik"){
            setTalneVikCoupons(coupons)
        }else {
            setPassPageCoupons(coupons)
        }
    }

    fun setPassPageReferrer(passPageReferrer: ReferInformationItem?) {
        this.passPageReferrer.value = passPageReferrer
    }

    /**
     * Nothing happens when the code is not in the list or is already first. Any exception is
     * printed and swallowed.
     */
    fun promoteCouponPassPage(couponCode: String) {
        try {
            val currentCoupons = getPassPageCoupons().toMutableList()
            val firstCoupon = currentCoupons.firstOrNull()
            if (firstCoupon?.code == couponCode) {
                return
            }
            val appliedCoupon = currentCoupons.find { it.code == couponCode }
            if (appliedCoupon != null) {
                currentCoupons.remove(appliedCoupon)
                // The applied coupon moves to the front of the list, and its couponPromoted field is
                // cleared on the copy. If it is already first, the list is left as it is.
                currentCoupons.add(0, appliedCoupon.copy(couponPromoted = ""))
                setPassPageCoupons(currentCoupons)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    fun setPassPagePassList(passList: List<TBPass>) {
        this.passPagePassList.value = passList
    }

    /**
     * The same reordering as promoteCouponPassPage, on the talneVik coupon list.
     */
    fun promoteCouponTalneVik(couponCode: String) {
         try {
            val currentCoupons = getTalneVikCoupons().toMutableList()
            val firstCoupon = currentCoupons.firstOrNull()
            if (firstCoupon?.code == couponCode) {
                return
            }

            val appliedCoupon = currentCoupons.find { it.code == couponCode }
            if (appliedCoupon != null) {
                currentCoupons.remove(appliedCoupon)
                currentCoupons.add(0, appliedCoupon.copy(couponPromoted = ""))
                setTalneVikCoupons(currentCoupons)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /** Puts the applied coupon of each tab back at the front of that tab's coupon list. */
    fun refreshAppliedCoupons() {
        // Each call does nothing for a tab whose code is not in its list.
        promoteCouponTalneVik(getTalneVikCouponCode())
        promoteCouponPassPage(getPassPageCouponCode())
    }

    fun setCouponDiscount(couponDiscount: Pair<String?, Long?>?) {
        this.couponDiscount = couponDiscount
    }
    /**
     * Only "passPage" and "talneVik" start a load. Any other string is still stored as the
     * selected type, and the load never calls onLoaded for it.
     */
    fun selectProductType(productType:String,forceRefresh: Boolean=false,onLoaded: () -> Unit = {}){
       if (productType=="passPage"){
           loadGlobalPassScreen(forceRefresh, onLoaded)
       } else if (productType=="talneVik"){
           loadTalneVikScreen(forceRefresh, onLoaded)
       }
        // The type is written after the load is launched, and every call writes it.
        selectedProductTypeLiveData.value = productType
    }

    fun setTalneVikCoupons(coupons: List<Coupon>) {
        this.talneVikCoupons.value = coupons
    }

    fun setTalneVikReferrer(talneVikReferrer: ReferInformationItem?) {
        this.talneVikReferrer.value = talneVikReferrer
    }

    /**
     * Ids of the shown talneVik passes joined by commas, or an empty string when the list is
     * empty.
     */
    fun joinTalneVikIds(): String =
        getTalneVikPassList().joinToString(",") { it._id }

    /**
     * Picks the pass to preselect: the only pass; without a coupon the recommended or first one;
     * with a coupon the current selection if it carries the coupon, else the one with the largest discount.
     */
    private fun pickDefaultPassId(
        passes: List<TBPass>,
        currentSelectedId: String
    ): String {
        val isCouponApplied = if (selectedProductTypeLiveData.value == "talneVik")
            getTalneVikCouponCode()
        else getPassPageCouponCode()

        // A single pass wins even with a coupon. An empty list returns "-1" without a coupon and
        // "" with one.
        if (passes.size == 1)
            return passes[0]._id

        if (isCouponApplied.isEmpty()) {
            // Without a coupon the first recommended pass is chosen, otherwise the first pass.
            val recommended = passes.firstOrNull { it.isRecommended }?._id ?: "-1"
            return if (recommended != "-1") recommended else passes.getOrNull(0)?._id ?: "-1"
        }

        var bestSavingsId = ""
        var bestSavingsPct = -1
        // Only passes that carry a coupon code can be chosen in this branch.
        val couponApplicablePasses = passes.filter { it.couponCode.isNullOrEmpty().not() }

        for (pass in couponApplicablePasses) {
            // Example: oldCost 1000 and cost 750 give 25. Both zero give NaN, which counts as 0.
            // oldCost 0 with a positive cost gives negative infinity, which rounds to
            // Int.MIN_VALUE and is never picked.
            val savingsPct = ((pass.oldCost.toDouble() - pass.cost) * 100 / pass.oldCost).let { if (it.isNaN()) 0 else it.roundToInt() }
            // With a strict comparison, the first pass with the top percentage wins ties.
            if (savingsPct > bestSavingsPct) {
                bestSavingsPct = savingsPct
                bestSavingsId = pass._id
            }
        }

        // A current selection that carries the coupon is kept even when another pass saves more.
        return if (couponApplicablePasses.any { it._id == currentSelectedId }) {
            currentSelectedId
        } else {
            bestSavingsId
        }
    }

    /**
     * Each call launches another collector that runs as long as the flow emits. On an exception,
     * the dates keep their last values.
     */
    fun loadBothPassExpiryDate() {
        viewModelScope.launch {
            try {
                repository.getStudentPass()
                    .collect { (start, end) ->
                        startDateFlow.value = start
                        endDateFlow.value = end
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setTalneVikPassList(passList: List<TBPass>) {
        this.talneVikPassList.value = passList
    }

    /**
     * Returns the LiveData itself, so callers can observe it or write to it.
     */
    fun getPassPageSelectedPassId() = passPageSelectedPassId

    fun getTalneVikSelectedPassId() = talneVikSelectedPassId

    fun setPassPageRecommendedPass(passPageRecommendation: RecommendedGlobalPass?) {
        this.passPageRecommendedPass.value = passPageRecommendation
    }

    fun setTalneVikRecommendedPass(recommendation: RecommendedGlobalPass?) {
        this.talneVikRecommendedPass.value = recommendation

    }

    fun getPassPageCouponCode() = passPageCouponCode.value

    fun setPassPageSelectedId(value: String) {
        this.passPageSelectedId.value = value
    }

    fun getTalneVikCouponCode() = talneVikCouponCode.value

    fun setTalneVikSelectedId(value: String) {
        this.talneVikSelectedId.value = value
    }

    fun getPassPageCoupons(): List<Coupon> = passPageCoupons.value

    /**
     * Ids of the shown Pass Page passes joined by commas, in list order.
     */
    fun joinPassIds(): String {
        return getPassPagePassList().joinToString(",") { it._id }
    }

    fun getPassPageReferrer() = passPageReferrer.value

}
