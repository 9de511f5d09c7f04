/*
 * Holds the state of a pass purchase screen for two product types, "talneVik" and "passPage". Each
 * type has a raw server list and a displayed list that coupons rewrite. Fetches run in
 * viewModelScope, fill the raw list, set each pass's priceDrop, preselect a pass when that type is
 * on show and then publish the displayed list. A coupon response rebuilds the displayed list with
 * repriced passes, reselects a pass and moves the coupon to the top of coupons2, and resetCoupon
 * restores the raw list. Compose state carries the lists and the selection, LiveData carries
 * results and requests to the hosting screen, and StateFlows carry the two expiry dates; fetches
 * and coupon handling both read productType to choose which list they touch.
 */
package my

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.Event2
import app.draveto.CouponResultListener
import app.goal.state.AppPrefs
import app.service.ServiceProvider
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponData
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.dynamicCoupons.DraveToResponse
import com.dornerio.tbapp.models.events.TalneVikAndTbPassPlanDetails
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.referral.ReferInformationItem
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.PlanDetails
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TalneVikRepo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import talnevik.TalneVikPitchSubscriptionInterface
import java.util.Date
import kotlin.math.roundToInt

/**
 * Serves as the coupon listener, the screen action handler and the pitch subscription callback, so
 * those callbacks all mutate the state held here.
 */
class TalneVikViewModel : ViewModel(), CouponResultListener, TalneVikActions,
    TalneVikPitchSubscriptionInterface {

    /**
     * Created lazily, on the first fetch that needs it.
     */
    private val repository by lazy { TalneVikRepo() }

    /**
     * Displayed talneVik passes: after a coupon this holds rebuilt passes with coupon prices,
     * while proPassList keeps the server list for resetCoupon.
     */
    var proPasses: List<TBPass> by mutableStateOf(arrayListOf())
    private var proPassList: List<TBPass> = listOf()

    /**
     * Same split as proPasses and proPassList, for the "passPage" product type.
     */
    var pagePasses: List<TBPass> by mutableStateOf(arrayListOf())
    private var pagePassList: List<TBPass> = listOf()

    /**
     * Set to the id of the last coupon-matched pass after a coupon is applied, and to "-1" at
     * start and by resetCoupon; it is separate from selectedPassId.
     */
    val selectedPassIdLive = MutableLiveData("-1")

    /**
     * Joins the displayed ids with commas, e.g. ids "a" and "b" give "a,b"; an empty list gives
     * "".
     */
    val pagePassIds: String
        get() = pagePasses.joinToString(",") {
            it._id
        }
    val proPassIds: String
        get() = proPasses.joinToString(",") {
            it._id
        }

    /**
     * Stays null until fetchBothPassExpiryDate receives a value from the repository.
     */
    private val _talneVikExpiry = MutableStateFlow<Date?>(null)
    val talneVikExpiry: StateFlow<Date?> = _talneVikExpiry
    private val _tbPassExpiry = MutableStateFlow<Date?>(null)
    val tbPassExpiry: StateFlow<Date?> = _tbPassExpiry

    var referInformation: ReferInformationItem? by mutableStateOf(null)

    /**
     * Defaults to "talneVik", so talneVik fetches preselect a pass even before selectProductType
     * is called.
     */
    val productType: MutableLiveData<String> by lazy {
        MutableLiveData("talneVik")
    }

    /**
     * Set by coupon handling only when at least one pass matches. A non-empty value switches
     * autoSelectFromList to its discount branch.
     */
    var couponCode: String by mutableStateOf("")
    /**
     * Coupons on show; promoteCoupon reorders this list.
     */
    var coupons2: List<Coupon> by mutableStateOf(arrayListOf())

    // Picks the pass to preselect: the only one, the recommended one or the first one;
    // with a coupon applied, the biggest discount unless the selection is already discounted
    private fun autoSelectFromList(list: List<TBPass>) {
        list.let {
            if (it.size == 1) {
                selectedPassId = it[0]._id
            } else {
                if (couponCode.isEmpty()) {
                    // "-1" marks that no recommended pass was found; the first pass is used then,
                    // and an empty list leaves "-1".
                    var id = "-1"
                    for (item in it) {
                        if (item.isRecommended) {
                            id = item._id
                            break
                        }
                    }
                    if (id == "-1") {
                        id = it.getOrNull(0)?._id ?: "-1"
                    }
                    selectedPassId = id
                }else{
                    // Only passes carrying a couponCode compete. The strict > keeps the first of
                    // equal discounts, and because maxOff starts at -1, a pass whose rounded
                    // discount is -1 or lower never wins.
                    var maxOffId = ""
                    var maxOff = -1
                    val couponList = list.filter { item ->
                        !item.couponCode.isNullOrEmpty()
                    }
                    for(item in couponList){
                        // Percent off is rounded to a whole number, e.g. oldCost 1000 and cost 750
                        // give 25. An oldCost of 0 yields NaN or infinity; NaN counts as 0 and
                        // infinity rounds to Int.MAX_VALUE or Int.MIN_VALUE.
                        val off = ((item.oldCost - item.cost).toDouble()*100/item.oldCost).let { if (it.isNaN()) 0 else it.roundToInt() }
                        if(off > maxOff){
                            maxOff = off
                            maxOffId = item._id
                        }
                    }
                    // Keeps the current selection if it is a coupon pass, otherwise takes the
                    // largest discount (25 beats 10); with no coupon pass, maxOffId stays empty
                    // and selectedPassId becomes "".
                    val existInCouponList = couponList.find { item-> item._id == selectedPassId }
                    if(existInCouponList == null){
                        selectedPassId = maxOffId
                    }
                }
            }
        }
    }

    /**
     * One-shot signal wrapped in Event2; fireEvent always sets true.
     */
    val eventLiveData = MutableLiveData<Event2<Boolean>>()

    fun fireEvent() {
        eventLiveData.value =
            Event2(true)
    }

    /**
     * No method in this class sets dialogVisible back to false.
     */
    override fun showDialog() {
        dialogVisible.value = true
    }

    /**
     * Selection is computed from the displayed list, so coupon prices count, and it runs before
     * productType changes.
     */
    fun selectProductType(productType: String) {
        // Only "passPage" and "talneVik" are recognised. Any other value still sets productType but
        // leaves the selection alone.
        if (productType == "passPage") {
            autoSelectFromList(pagePasses)
        } else if (productType == "talneVik") {
            autoSelectFromList(proPasses)
        }

        this.productType.value = productType
    }

    /**
     * Restores only the list of the product type on show; the other type's displayed list keeps
     * its coupon prices. selectedPassId and discountInfo are left unchanged.
     */
    fun resetCoupon() {
        couponCode = ""
        if (productType.value == "passPage") {
            pagePasses = pagePassList
        } else if (productType.value == "talneVik") {
            proPasses = proPassList
        }
        selectedPassIdLive.value = "-1"
    }

    /**
     * Searches the displayed list, so the result carries coupon prices if a coupon was applied;
     * returns null when the id is absent.
     */
    fun getTalneVikById(id: String): TBPass? {
        return proPasses.find { it._id == id }
    }

    fun getPagePassById(id: String): TBPass? {
        return pagePasses.find { it._id == id }
    }

    val talneVikResult: MutableLiveData<RequestResult<Any>> by lazy {
        MutableLiveData()
    }

    val comparisonResult: MutableLiveData<RequestResult<Any>> by lazy {
        MutableLiveData()
    }

    val searchTextLive: MutableLiveData<String?> = MutableLiveData(null)

    /**
     * Publishes Loading, then Success or Error. A successful response with null data gives an
     * Error with an empty message.
     */
    fun fetchTalneVikComparisonPlanDetails() {
        viewModelScope.launch {
            comparisonResult.value = RequestResult.Loading("")
            try {
                val response = repository.getTalneVikComparisonPlanData()
                // Data of any other type fails this cast; the catch below turns that into an
                // Error.
                val res = response.data as TalneVikAndTbPassPlanDetails?
                if (response.success && res != null) {
                    comparisonResult.value =
                        RequestResult.Success(
                            PlanDetails(
                                pitch = res.pitchDetails?.pitch ?: emptyList(),
                                hasTbPass = AppPrefs.hasValidPass()
                            )
                        )
                } else {
                    comparisonResult.value =
                        RequestResult.Error(Exception(""))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                comparisonResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Sets only selectedPassLive; selectedPassId is not touched.
     */
    override fun selectPass(tbPass: TBPass) {
        selectedPassLive.value = tbPass
    }

    fun fetchTalneVikScreenData() {
        viewModelScope.launch {
            try {
                talneVikResult.value = RequestResult.Loading("")
                val response = repository.getTalneVikScreenData()
                val data = response.data
                if (response.success == true && data != null) {
                    talneVikResult.value = RequestResult.Success(data)
                } else {
                    talneVikResult.value =
                        RequestResult.Error(Exception("Empty List"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                talneVikResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Empty productIds and refresh false are passed straight to the repository, which decides what
     * they mean.
     */
    fun fetchPassProsList(productIds: String = "", refresh: Boolean = false) {
        viewModelScope.launch {
            try {
                val response = repository.getTalneVikSubscriptions(productIds, refresh)
                // A null or unsuccessful response leaves both lists untouched.
                if (response?.success == true && response.data != null) {
                    proPassList = response.data!!.passSubscriptions
                    // Used for its side effect: sets priceDrop on each pass, e.g. oldCost 1000 and
                    // cost 750 give 250.
                    proPassList.map { item ->
                        item.priceDrop = item.oldCost - item.cost
                    }
                    // The selection is made before proPasses is published, and only while talneVik
                    // is the type on show.
                    if (productType.value == "talneVik")
                        autoSelectFromList(proPassList)
                    proPasses = proPassList
                }
            } catch (e: Exception) {
                // On failure the displayed list is emptied, but proPassList keeps the previous
                // server list, which resetCoupon would restore.
                e.printStackTrace()
                proPasses = emptyList()
            }
        }
    }

    fun fetchGlobalPassList(productIds: String = "", refresh: Boolean = false) {
        viewModelScope.launch {
            try {
                val response = repository.getGlobalPassSubscriptions(productIds, refresh)
                if (response?.success == true && response.data != null) {
                    pagePassList = response.data!!.passSubscriptions
                    pagePassList.map { item ->
                        item.priceDrop = item.oldCost - item.cost
                    }
                    if (productType.value == "passPage")
                        autoSelectFromList(pagePassList)
                    pagePasses = pagePassList
                    // The referrer is stored only when present, so a later response without one
                    // keeps the earlier value.
                    response.data?.referrer?.let {
                        referInformation = it
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                pagePasses = emptyList()
            }
        }
    }

    val dialogVisible = MutableLiveData(false)
    val selectedPassLive = MutableLiveData<TBPass?>(null)

    var selectedPassId: String by mutableStateOf("-1")

    /**
     * Holds the discountType and discountValue of the last applied coupon. It starts as (null,
     * null) and nothing in this class clears it.
     */
    var discountInfo: Pair<String?, Long?>? = Pair(null, null)

    /**
     * Any product type other than "passPage" takes the talneVik branch. Neither branch reads
     * context or screen.
     */
    override fun onCouponApplied(
        couponCodeResponse: CouponCodeResponse,
        couponCode: String,
        context: Context?,
        screen: String
    ) {
        if (productType.value == "passPage") {
            applyCouponToPagePasses(couponCodeResponse, couponCode, context, screen)
        } else {
            val list = ArrayList<TBPass>()
            var tempId = ""
            // Null or empty coupon data changes nothing, not even couponCode.
            if (couponCodeResponse.couponCodeDetails.couponData != null && !couponCodeResponse.couponCodeDetails.couponData.isEmpty()) {
                for (data in proPassList) {
                    val couponItem = findCouponData(data._id, couponCodeResponse)
                    if (couponItem != null) {
                        // Rebuilds the pass from its JSON form, so the coupon fields below are set
                        // on a separate object rather than on the entry in proPassList.
                        val coupon = ServiceProvider.getService().fromJson(
                            ServiceProvider.getService().toJson(data),
                            TBPass::class.java
                        )
                        coupon.couponApplied = true
                        coupon.couponCode = couponCode
                        coupon.couponPaymentHeader =
                            couponCodeResponse.couponCodeDetails.couponMetaInfo.couponPaymentHeader
                        // Prices come from the coupon data for this pass id, converted with toInt.
                        coupon.oldCost = couponItem.oldCost.toInt()
                        coupon.couponAppliedText =
                            couponCodeResponse.couponCodeDetails.couponMetaInfo.couponDesc
                        coupon.discountType =
                            couponCodeResponse.couponCodeDetails.couponMetaInfo.discountType
                        coupon.discountValue =
                            couponCodeResponse.couponCodeDetails.couponMetaInfo.discountValue
                        coupon.cost = couponItem.cost.toInt()
                        list.add(coupon)
                        discountInfo = Pair(
                            couponCodeResponse.couponCodeDetails.couponMetaInfo.discountType,
                            couponCodeResponse.couponCodeDetails.couponMetaInfo.discountValue
                        )
                        // After the loop this is the id of the last matched pass in list order,
                        // which need not be the pass autoSelectFromList picks.
                        tempId = coupon._id
                        // Set before autoSelectFromList runs below, so that call takes its
                        // discount branch.
                        this.couponCode = couponCode
                    } else {
                        list.add(data)
                    }
                }

                // The selection is made before the list is published, and the coupon is promoted
                // last.
                autoSelectFromList(list)
                proPasses = list
                // postValue delivers on the main thread later, unlike the direct value assignment
                // in resetCoupon.
                selectedPassIdLive.postValue(tempId)
                promoteCoupon(couponCode)
            }
        }
    }

    fun updateCoupons(data : DraveToResponse){
        coupons2 = data.data.coupons
    }

    /**
     * Linear scan; the first entry whose id equals the pass id wins, and null means the coupon
     * does not cover that pass.
     */
    private fun findCouponData(id: String, response: CouponCodeResponse): CouponData? {
        for (item in response.couponCodeDetails.couponData) {
            if (item.id.equals(id)) {
                return item
            }
        }
        return null
    }

    /**
     * Called by onCouponApplied when "passPage" is on show; it does the same work on pagePassList
     * and pagePasses.
     */
    fun applyCouponToPagePasses(
        couponCodeResponse: CouponCodeResponse,
        couponCode: String,
        context: Context?,
        screen: String
    ) {
        val list = ArrayList<TBPass>()
        var tempId = ""
        // This mirrors the talneVik branch of onCouponApplied, but it does not set
        // couponPaymentHeader on page passes.
        if (couponCodeResponse.couponCodeDetails.couponData != null && !couponCodeResponse.couponCodeDetails.couponData.isEmpty()) {
            for (data in pagePassList) {
                val couponItem = findCouponData(data._id, couponCodeResponse)
                if (couponItem != null) {
                    val coupon = ServiceProvider.getService().fromJson(
                        ServiceProvider.getService().toJson(data),
                        TBPass::class.java
                    )
                    coupon.couponApplied = true
                    coupon.couponCode = couponCode
                    coupon.oldCost = couponItem.oldCost.toInt()
                    coupon.couponAppliedText =
                        couponCodeResponse.couponCodeDetails.couponMetaInfo.couponDesc
                    coupon.discountType =
                        couponCodeResponse.couponCodeDetails.couponMetaInfo.discountType
                    coupon.discountValue =
                        couponCodeResponse.couponCodeDetails.couponMetaInfo.discountValue
                    coupon.cost = couponItem.cost.toInt()
                    list.add(coupon)
                    discountInfo = Pair(
                        couponCodeResponse.couponCodeDetails.couponMetaInfo.discountType,
                        couponCodeResponse.couponCodeDetails.couponMetaInfo.discountValue
                    )
                    tempId = coupon._id
                    this.couponCode = couponCode
                } else {
                    list.add(data)
                }
            }

            autoSelectFromList(list)
            pagePasses = list
            selectedPassIdLive.postValue(tempId)
            promoteCoupon(couponCode)
        }
    }

    // Moves the applied coupon to the top of the coupon list
    fun promoteCoupon(couponCode : String) {
        try {
            val mCoupons = coupons2.toMutableList()
            // If the coupon is already first, the list is left as is and the coupon keeps its
            // couponPromoted value.
            val c = mCoupons.firstOrNull()
            c?.run {
                if(this.code ==couponCode)
                    return@promoteCoupon
            }
            // E.g. coupons [A, B, C] with C's code become [C', A, B], where C' is a copy with
            // couponPromoted set to ""; if no coupon has the code, coupons2 is not reassigned.
            val couponItem = mCoupons.find { it.code == couponCode }
            mCoupons.remove(couponItem)
            if(couponItem != null){
                mCoupons.add(0,couponItem.copy(couponPromoted = ""))
                coupons2 = mCoupons
            }
        }catch (x:Exception){
            x.printStackTrace()
        }
    }

    /**
     * Each emitted pair sets both dates, first for talneVik and second for the TB pass. Collecting
     * lasts until the flow completes or the ViewModel is cleared, and an exception stops it with
     * the last values kept.
     */
    fun fetchBothPassExpiryDate() {
        viewModelScope.launch {
            try {
                repository.getStudentPass().collect {
                    _talneVikExpiry.value = it.first
                    _tbPassExpiry.value = it.second
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** The passes the bottom bar offers: those of the product type on show. */
    fun bottomBarPasses(): List<TBPass> = if (productType.value == "passPage") pagePasses else proPasses

    /** A coupon code that the hosting screen applies with its coupon view model. */
    val applyCouponCode = MutableLiveData<String?>(null)

    /** Hands a coupon picked in the pitch card to the hosting screen (through applyCouponCode). */
    override fun applyCoupon(couponCode: String) {
        // Only records the code; the coupon is not applied here.
        applyCouponCode.value = couponCode
    }

    /** Asks the hosting screen to fetch its coupons again. */
    val refreshCouponsLive = MutableLiveData<Boolean?>(null)

    /**
     * Sets true on every call; nothing in this class resets it.
     */
    fun refreshCoupons() {
        refreshCouponsLive.value = true
    }

    /** Reloads both pass lists from the server (after a purchase), keeping the product type. */
    fun refreshPassData() {
        // The two fetches run in separate coroutines and may finish in either order; each
        // preselects only if its type matches productType at that moment.
        fetchPassProsList(refresh = true)
        fetchGlobalPassList(refresh = true)
    }

    /**
     * A coupon failure leaves the lists, the selection and couponCode unchanged.
     */
    override fun onError(throwable: Throwable, couponCode: String) {
        //nothing
    }

    /**
     * Stores the text as given; any filtering happens wherever searchTextLive is observed.
     */
    override fun onSearchTextChanged(st: String) {
        searchTextLive.value = st
    }

    companion object


}
