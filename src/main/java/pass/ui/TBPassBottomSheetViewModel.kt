/*
 * Holds the state behind a bottom sheet that lists passes and lets the user apply or remove a
 * coupon code on them. Passes arrive through loadPasses or setPasses as a mixed item list in
 * _items, and testPasses copies the TBPass rows into testPassList and picks selectedPass.
 * applyCoupon builds a priced copy of each pass with applyCouponOnPass, then updateItems rebuilds
 * the list into itemsForCouponList; removeCoupon and refreshItemsForPass rebuild the selection
 * through refreshItems into sold. The coupon fields and selectedPass are shared by all of these
 * calls, and _items must already hold a list before any coupon or dynamic-coupon call casts it.
 */
package pass.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.extensions.SingleLiveEvent
import app.goal.state.AppPrefs
import app.passcard.TBPassViewHolder
import app.shared.UnusedPlaceholder
import coupon3.GetBestCouponUseCase
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtil
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponDetailsEvent
import com.dornerio.tbapp.models.velviRa.DraveToList
import com.dornerio.tbapp.models.dashboard.PassHeading
import com.dornerio.tbapp.models.dashboard.PassesTestPassStart
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.dynamicCoupons.DraveToResponse
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCoupon
import com.dornerio.tbapp.models.tbpass.purchaseState.PassPurchaseStateData
import com.dornerio.tbapp.models.viewType.PassForSelectionInfoCard
import com.dornerio.tbapp.repo.repositories.TBPassBottomSheetRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.Date
import kotlin.math.roundToInt

/**
 * When couponFetcher is null, getPlanDetails still runs and passes a null best coupon into
 * PlanDetailsState.
 */
class TBPassBottomSheetViewModel(
    val repository: TBPassBottomSheetRepository,
    private val couponFetcher: GetBestCouponUseCase?,
    private val contextProvider: UnusedPlaceholder?
) : ViewModel() {

    /**
     * TBPass rows of the last loaded list, in list order; applyCoupon walks it and updateItems
     * relies on that order.
     */
    private val testPassList = ArrayList<TBPass>()
    private val disposables = CompositeDisposable()
    /**
     * Set by removeCoupon and not cleared again by any function below.
     */
    private var isCouponRemoved = false

    /**
     * True once any pass has matched a coupon; refreshItemsForPass uses it to choose between
     * itemsForCouponList and _items.
     */
    private var couponApplied = false
    /**
     * Reset to false by applyCoupon and set to true by applyCouponOnPass when a pass id appears in
     * the coupon data.
     */
    private var isCouponFlow = false
    var selectedPassId = ""
    var selectedPass: TBPass = TBPass()
        private set
    var couponCode = ""
        private set
    /**
     * Id of the pass with the highest percentage discount seen so far; together with
     * maxCouponDiscount it is not reset by applyCoupon or removeCoupon.
     */
    private var couponPassId = ""
    private var maxCouponDiscount = 0
    private var couponPaymentTag: String? = null
    private var dynamicCoupons: DraveToList? = null
    var couponDetailsEvent: CouponDetailsEvent? = null
    /**
     * Holds either the loaded item list or, after a failed load, the Throwable from postError,
     * which is why it is typed Any.
     */
    private val _items = MutableLiveData<Any>()

    val itemsForCouponList = MutableLiveData<Any>()
    val sold = MutableLiveData<Any>()
    val eventPass = MutableLiveData<Any>()
    val pass = MutableLiveData<Any>()
    val isLoading = MutableLiveData<Boolean>()
    val showToast = MutableLiveData<String>()
    val passClickEvent = MutableLiveData<TBPass>()
    val clickedItem = MutableLiveData<TBPass>()
    val passesMutable = MutableLiveData<Any>()
    /**
     * Posted to showToast as a marker value rather than as display text.
     */
    val invalidCouponCode = "InvalidCouponCode"
    private val _planDetails = MutableLiveData<PlanDetailsState?>()
    val paymentState = SingleLiveEvent<PassPurchaseStateData?>()
    val testPassesString: String
        get() {
            // For passes with ids a1 and b2 this gives "a1,b2"; an empty list gives "".
            val testPassId = testPassList
                .joinToString(",") { it._id }
            return if (testPassId.isBlank()) "" else testPassId
        }

    private val pendingPassId = MutableStateFlow<String?>(null)

    /**
     * Renames the JVM getter so it does not clash with the getPassPage() function below.
     */
    @get:JvmName("passPageValue")
    private val passPage: MutableLiveData<String> by lazy {
        MutableLiveData("passPage")
    }

    /**
     * Records a failed coupon request: the event carries status 0 and one-element lists for the
     * current selectedPass, where applyCoupon posts 1 with the matched passes.
     */
    fun trackCouponEvent(
        throwable: Throwable,
        couponCode: String
    ) {
        val warningTitle = arrayListOf(selectedPass.title)
        val warningId = arrayListOf(selectedPass._id)

        val warningDurationInDays = arrayListOf(selectedPass.durationInDays)
        val eventObject = CouponDetailsEvent(
            couponCode,
            0,
            selectedPass,
            warningTitle,
            warningId,
            warningDurationInDays
        ).also {
            EventBus.getDefault().post(it)
            couponDetailsEvent = it
        }
        // Observers of showToast receive invalidCouponCode rather than a message.
        showToast.value = invalidCouponCode
    }

    fun setClickedItem(item: TBPass) { clickedItem.value = item }

    fun getPassPage() = passPage

    fun getItems() = _items

    /**
     * Fetches on the IO scheduler and delivers on the main thread, so setPasses and postError
     * touch LiveData from the main thread. A null stream from the repository leaves everything
     * unchanged.
     */
    fun loadPasses() {
        repository.getPasses()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ passes ->
                setPasses(passes)
            }, {
                // Errors go into _items, so getItems observers must check for a Throwable before
                // treating the value as a list.
                postError(it)
            })?.let { disposables.add(it) }
    }

    /**
     * Disposes the running pass load so its callbacks stop touching this view model.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Both ids are needed for plan details; if either is null the sheet falls back to the plain
     * pass list.
     */
    fun getPlanDetails(goalIds: String?, bookStoreId: String?) {
        if (goalIds != null && bookStoreId != null) {
            viewModelScope.launch {
                try {
                    val goalAndTbPassDetails =
                        repository.getGoalAndTbPassDetails(goalIds, bookStoreId)
                    val hasExpired = repository.hasTbPass(goalIds)
                    // The repository calls and the coupon lookup run one after another; any
                    // exception is printed and leaves _planDetails unchanged.
                    val bestCoupon = couponFetcher?.invoke(goalIds)

                    val planDetailsState =
                        PlanDetailsState(goalAndTbPassDetails, hasExpired, bestCoupon)
                    _planDetails.value = planDetailsState
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            loadPasses()
        }
    }

    private fun postError(e: Throwable) {
        _items.value = e
    }

    /**
     * testPasses runs first, so testPassList and selectedPass are already updated when _items
     * observers fire.
     */
    fun setPasses(any: List<Any>) {
        testPasses(any)
        _items.value = any
    }

    private fun testPasses(passes: List<Any>) {
        testPassList.clear()
        passes.forEach {
            if (it is TBPass) {
                // Passes are appended to the list, which is cleared at the start of each load.
                testPassList.add(it)
                // When several passes are flagged selected, the last one wins.
                if (it.isSelected) {
                    selectedPass = it
                }
            }
        }

        // A stored selectedPassId overrides the flag. When no pass has that id, the function
        // returns early, passesMutable is not updated and selectedPass stays the flagged pass.
        if (selectedPassId.isNotEmpty()) {
            selectedPass = testPassList.find { it._id == selectedPassId } ?: return
        }
        passesMutable.value = testPassList
    }

    /**
     * With empty coupon data no pass is copied, so _testPasses stays empty, isCouponFlow stays
     * false and updateItems keeps every pass row while showing the not-applicable toast.
     */
    fun applyCoupon(couponCodeResponse: CouponCodeResponse, couponCode: String) {
        val _testPasses = ArrayList<TBPass>()
        this.couponCode = couponCode
        isCouponFlow = false
        couponPaymentTag = couponCodeResponse.couponCodeDetails.couponMetaInfo.couponPaymentHeader
        // Remembers the pass selected before the coupon; applyCouponOnPass and the loop below
        // compare against it.
        selectedPassId = selectedPass._id

        var couponRequestErrorData: PassHeading? = null
        var couponRequestTBPassInfoData: PassForSelectionInfoCard? = null
        var isCouponDiscount = false
        // Each applyCouponOnPass call can replace selectedPass with its copy and update
        // couponPassId and maxCouponDiscount as side effects.
        if (couponCodeResponse.couponCodeDetails.couponData.isNotEmpty()) {
            testPassList.forEach { pass ->
                if (containsTestPass(pass._id, couponCodeResponse)) {
                    isCouponDiscount = true
                }
                _testPasses.add(
                    applyCouponOnPass(
                        pass,
                        couponCodeResponse,
                        couponCode
                    )
                )
            }

            val titles = ArrayList<String>()
            val ids = ArrayList<String>()
            val durations = ArrayList<Int>()

            // titles, ids and durations collect the coupon-applied passes as the loop goes, so
            // each event lists those met up to and including its own pass.
            _testPasses.forEach { couponedPass ->
                if (couponedPass.isCouponApplied) {
                    titles.add(couponedPass.title)
                    ids.add(couponedPass._id)
                    durations.add(couponedPass.durationInDays)
                }

                // Reads as (best-discount pass and the selection is not already a couponed copy of
                // the old pass) or (the current selection). More than one pass can meet it; each
                // posts an event, and the last one stays selectedPass.
                if (couponedPass._id == couponPassId &&
                    (!selectedPass.isCouponApplied || selectedPass._id != selectedPassId) ||
                    couponedPass._id == selectedPass._id
                ) {
                    couponedPass.apply {
                        shouldShowCouponAppliedAnimation = true
                        isSelected = true
                    }

                    selectedPass = couponedPass
                    CouponDetailsEvent(
                        couponCode,
                        1,
                        couponedPass,
                        titles,
                        ids,
                        durations
                    ).also {
                        EventBus.getDefault().post(it)
                        couponDetailsEvent = it
                    }
                } else {
                    couponedPass.isSelected = false
                }
            }

            // The coupon and the couponed passes are saved to AppPrefs only when at least one
            // loaded pass matched.
            if (isCouponDiscount) {
                AppPrefs.apply {
                    setCouponCode(couponCode)
                    setTestPasses(_testPasses)
                }
            }
            // These helpers call applyCouponOnPass again, so they can still change selectedPass,
            // couponPassId and isCouponFlow after the loop.
            couponRequestErrorData =
                getCouponRequestErrorData(couponCodeResponse, couponCode, _testPasses)
            couponRequestTBPassInfoData =
                getCouponRequestTBPassInfoData(couponCodeResponse, couponCode, _testPasses)
        }
        // isCouponFlow here is the field, which applyCouponOnPass sets to true once any pass
        // matches the coupon. It is reset at the start of each applyCoupon call.
        updateItems(
            _testPasses,
            isCouponFlow,
            couponRequestErrorData,
            couponRequestTBPassInfoData
        )
    }

    fun showLoading() {
        isLoading.value = true
    }

    /**
     * Builds a new TBPass from the source fields rather than changing the source, then prices it.
     * When list is given, a pass not named in the coupon is still marked coupon-applied if any
     * pass in list is named.
     */
    private fun applyCouponOnPass(
        pass: TBPass,
        couponCodeResponse: CouponCodeResponse,
        couponCode: String,
        list: ArrayList<TBPass>? = null
    ) =
        TBPass().apply {
            this._id = pass._id
            this.title = pass.title
            this.type = pass.type
            this.oldPricePerMonth = pass.oldPricePerMonth
            this.oldCost = pass.oldCost
            this.stopEvents = pass.stopEvents
            this.isRecommended = pass.isRecommended
            this.durationInDays = pass.durationInDays
            this.durationDesc = pass.durationDesc

            this.isCouponApplied = pass.isCouponApplied
            this.couponAppliedText = pass.couponAppliedText
        }.apply {
            // Copies the offer metadata into the new pass's own testPassOffersMetadata object,
            // field by field.
            this.testPassOffersMetadata.isOfferAvailable =
                pass.testPassOffersMetadata.isOfferAvailable
            this.testPassOffersMetadata.offerDescription =
                pass.testPassOffersMetadata.offerDescription
            this.testPassOffersMetadata.offerEndTime = pass.testPassOffersMetadata.offerEndTime
            this.currentTime = pass.currentTime
            this.testPassOffersMetadata.claimedText = pass.testPassOffersMetadata.claimedText
            this.testPassOffersMetadata.offerType = pass.testPassOffersMetadata.offerType
            this.testPassOffersMetadata.prizeIcon = pass.testPassOffersMetadata.prizeIcon
            this.testPassOffersMetadata.prizeName = pass.testPassOffersMetadata.prizeName
            this.testPassOffersMetadata.rules = pass.testPassOffersMetadata.rules
            this.offers = pass.offers
            this.offerType = pass.offerType
            this.testPassOffersMetadata.offerName = pass.testPassOffersMetadata.offerName
            this.isJuspayTrans = pass.isJuspayTrans
        }.apply {
            val _id = pass._id
            if (containsTestPass(_id, couponCodeResponse)) {

                // Uses the coupon's cost for this pass, falling back to the pass's own cost.
                cost = getCoupon(_id, couponCodeResponse, pass.cost)
                // A 30-day monthly price with integer division, e.g. cost 750 over 90 days gives
                // 250; durationInDays must be nonzero.
                newPricePerMonth = (cost * 30) / durationInDays
                couponAppliedText = couponCodeResponse.couponCodeDetails.couponMetaInfo.couponDesc
                // Percentage off the old cost, e.g. oldCost 1000 and cost 750 give 25; 0/0 yields
                // NaN, which is mapped to 0 because roundToInt rejects NaN.
                val discountPer = ((oldCost - cost.toDouble()) * 100 / oldCost).let { if (it.isNaN()) 0 else it.roundToInt() }
                testPassOffersMetadata.offerDescription = "$discountPer % Off"
                isCouponApplied = true
                this.couponCode = couponCode
                couponPaymentHeader =
                    couponCodeResponse.couponCodeDetails.couponMetaInfo.couponPaymentHeader
                couponAppliedText = couponCodeResponse.couponCodeDetails.couponMetaInfo.couponDesc
                discountType = couponCodeResponse.couponCodeDetails.couponMetaInfo.discountType
                discountValue = couponCodeResponse.couponCodeDetails.couponMetaInfo.discountValue

                isCouponFlow = true
                // The view model's flag (TBPass has a couponApplied field of its own).
                this@TBPassBottomSheetViewModel.couponApplied = true

                // The recorded best pass changes only when this pass's percentage discount beats
                // maxCouponDiscount, which also holds a percentage.
                if (discountPer > maxCouponDiscount) {
                    couponPassId = pass._id
                    maxCouponDiscount = discountPer
                }
            } else {
                // A pass outside the coupon keeps its own cost.
                cost = pass.cost

                // Only getCouponRequestTBPassInfoData passes list; for the other calls list is
                // null and the else branch clears the coupon fields.
                if (couponCodeResponse.couponCodeDetails.couponData.any { couponData ->
                    list?.any { pass ->
                        couponData.id == pass._id
                    } == true
                }) {
                    isCouponApplied = true
                } else {
                    newPricePerMonth = pass.newPricePerMonth
                    this.couponCode = ""
                    couponPaymentHeader = null
                    isCouponApplied = false
                    couponAppliedText = ""
                }
            }

            // The first check can move selectedPass to this copy, but the second check below
            // decides the final isSelected value.
            if (pass._id == selectedPass._id) {
                isSelected = true
                selectedPass = this
            } else {
                isSelected = false
            }

            // The copy ends up selected only when it is the best-discount pass and selectedPass is
            // not already a couponed copy of the pass chosen before applyCoupon.
            if (pass._id == couponPassId && (!selectedPass.isCouponApplied || selectedPass._id != selectedPassId)) {
                isSelected = true
                selectedPass = this
            } else {
                isSelected = false
            }
        }

    /**
     * Errors are swallowed, and the returned subscription is not added to disposables.
     */
    fun loadEventPass() {
        repository.getEventPass()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ pass ->
                eventPass.value = pass
            }) {
                // errors from the pass event stream are ignored
            }
    }

    /**
     * Clears the coupon state and the saved prefs, then rebuilds the rows from _items, the list
     * before any coupon, into sold with the current pass still selected.
     */
    fun removeCoupon() {
        couponApplied = false
        couponCode = ""
        couponPaymentTag = null
        AppPrefs.clearTestPasses()
        AppPrefs.setCouponCode("")
        val items = _items.value
        isCouponRemoved = true
        refreshItems(selectedPass._id, items)
        TBPassViewHolder.setAnimationEnabled(false)
    }

    /**
     * Rebuilds from the couponed list while a coupon has been applied, otherwise from the loaded
     * list.
     */
    fun refreshItemsForPass(passId: String) {
        val items = if (couponApplied) itemsForCouponList.value
        else _items.value
        refreshItems(passId, items)
    }

    fun postLeadForGoal(
        goalID: String,
        productId: String,
        productType: String,
        action: String
    ) {
        viewModelScope.launch {
            try {
                repository.postLeadForGoal(goalID, productId, productType, action)
            } catch (e: Exception) {
                // a failed lead post is ignored
            }
        }
    }

    fun postClickEventForPass(item: TBPass) {
        pass.value = item
    }

    /**
     * postValue lets this be called off the main thread; the value is delivered on the main thread
     * later.
     */
    fun setPostPaymentSate(passPurchaseStateData: PassPurchaseStateData) {
        paymentState.postValue(passPurchaseStateData)
    }

    /**
     * Changes each coupon in place; a coupon whose expiresOn does not parse gets an expiry 30
     * minutes from now, formatted as RFC 3339.
     */
    fun setDynamicCoupons(couponData: DraveToResponse) {
        val dummyCouponList = ArrayList<Coupon>()
        couponData.data.coupons
            .forEach { coupon ->
                if (!AppUtils.isValidDateString(coupon.expiresOn)) {
                    coupon.expiresOn = AppUtils.toRFC3339(
                        DateUtil.addMinutesInCurrentDate(30)
                    )
                }
                dummyCouponList.add(coupon)
            }
        val draveToList = DraveToList(dummyCouponList)

        // The cast keeps the same list object, so the strip is inserted into _items itself as well
        // as being posted to sold.
        val items = _items.value as MutableList<Any>?
        this.dynamicCoupons = draveToList
        if (items != null) {
            // The coupon strip goes just before the first pass row, or at the end when there is none.
            val findPosition = items.indexOfFirst { it is TBPass }
            // For [heading, pass, pass] the strip goes to index 1; for a list with no pass it is
            // appended.
            items.add(
                if (findPosition >= 0) findPosition else items.size, draveToList
            )

            this.sold.value = items
        }
    }

    val planDetails get() = _planDetails.value
    val planDetailsState get() = _planDetails

    fun onKnowMoreClick() {
        sendPassClickEvent("Know More Buy Pass Cta")
    }

    /**
     * pass and selectedPass are the same object, so clickText and module are written onto the
     * selected pass itself.
     */
    fun sendPassClickEvent(clickText: String) {
        val pass = selectedPass
        pass.clickText = clickText
        pass.module = "TestPassPopup - ${selectedPass.title}"
        // Saves the selected pass's own code, which is empty for a pass with no coupon.
        AppPrefs.setCouponCode(selectedPass.couponCode)
        passClickEvent.value = selectedPass
    }

    fun containsTestPass(passId: String, couponDataList: CouponCodeResponse): Boolean {
        return couponDataList.couponCodeDetails.couponData.any { it.id == passId }
    }

    /**
     * Returns the coupon cost for passId truncated to Int, or defaultValue when the id is absent
     * or its cost is null.
     */
    fun getCoupon(
        passId: String,
        couponDataList: CouponCodeResponse,
        defaultValue: Int
    ): Int {
        return couponDataList.couponCodeDetails.couponData.firstOrNull { it.id == passId }?.cost?.toInt()
            ?: defaultValue
    }

    /**
     * Rebuilds the first PassHeading with its testPass priced under the coupon and
     * testPassStartsFrom dropped; returns null when the list has no heading.
     */
    private fun getCouponRequestErrorData(
        couponCodeResponse: CouponCodeResponse,
        mCouponCode: String,
        _testPasses: ArrayList<TBPass>
    ): PassHeading? {
        val items = _items.value as MutableList<Any>
        val testPasses = items.filterIsInstance<PassHeading>()
        return if (testPasses.isNotEmpty()) {
            val testPassHeading = testPasses.first()
            val passHeading = testPassHeading.passesTestPassStart
            val testPass = passHeading.testPass
            val _testPass = testPass?.let { applyCouponOnPass(it, couponCodeResponse, mCouponCode) }
            val testPassesStart = PassesTestPassStart(testPassStartsFrom = null, testPass = _testPass)
            val newTestPassHeading = PassHeading(testPassesStart)
            newTestPassHeading
        } else null
    }

    /**
     * Rebuilds the first info card with its pass priced under the coupon. Passing _testPasses
     * means the card's pass counts as coupon-applied if any listed pass is named in the coupon,
     * even when its own id is not.
     */
    private fun getCouponRequestTBPassInfoData(
        couponCodeResponse: CouponCodeResponse,
        mCouponCode: String,
        _testPasses: ArrayList<TBPass>
    ): PassForSelectionInfoCard? {
        val items = _items.value as MutableList<Any>
        val testPassCards = items.filterIsInstance<PassForSelectionInfoCard>()
        return if (testPassCards.isNotEmpty()) {
            val testPassCard = testPassCards.first()
            val mTestPass = testPassCard.tbPass
            val _testPass = applyCouponOnPass(mTestPass, couponCodeResponse, mCouponCode, _testPasses)
            val testCard = PassForSelectionInfoCard(_testPass, testPassCard.hasTestPass)
            testCard
        } else {
            null
        }
    }

    /**
     * Writes into a copy of _items so the loaded list stays as it was, though list elements such
     * as DraveToList are shared and changed in place. The isCouponFlow parameter hides the field
     * of the same name.
     */
    fun updateItems(
        newTestPassList: ArrayList<TBPass>,
        isCouponFlow: Boolean,
        couponRequestErrorData: PassHeading?,
        couponRequestTBPassInfoData: PassForSelectionInfoCard?
    ) {
        var sLocal = 0
        val rawItems = (_items.value as MutableList<Any>)
        val notifiedItems = rawItems.toMutableList()

        // One coupon row instance replaces every TBPassBottomSheetCoupon row, each taking the
        // whiteBackground of the last row it replaced.
        val mPassCoupon = repository.createCoupon(isCouponFlow)

        rawItems.forEachIndexed { rawItemsIndex, couponItem ->
            when (couponItem) {
                is TBPass -> {
                    // Passes are matched by position, not by id. The n-th TBPass row takes
                    // newTestPassList[n], in the same order as testPassList; a row with no such
                    // entry keeps its item.
                    newTestPassList.getOrNull(sLocal)?.let { notifiedItems[rawItemsIndex] = it }
                    sLocal++
                }

                is TBPassBottomSheetCoupon -> {
                    mPassCoupon.whiteBackground = couponItem.whiteBackground
                    mPassCoupon.couponAppliedOnSelectedPass =
                        isCouponApplied(selectedPass._id, newTestPassList)
                    notifiedItems[rawItemsIndex] = mPassCoupon
                }

                is PassForSelectionInfoCard -> {
                    // A null replacement keeps the original card or heading.
                    if (couponRequestTBPassInfoData != null) {
                        notifiedItems[rawItemsIndex] =
                            couponRequestTBPassInfoData // type is PassForSelectionInfoCard
                    }
                }

                is PassHeading -> {
                    if (couponRequestErrorData != null) {
                        notifiedItems[rawItemsIndex] =
                            couponRequestErrorData // type is PassHeading
                    }
                }

                is DraveToList -> {
                    val dynamicCoupons = couponItem.couponList
                    // Marks only the coupon whose code equals the current couponCode as applied.
                    dynamicCoupons.forEach { coupons ->
                        coupons.isApplied = couponCode == coupons.code
                        notifiedItems[rawItemsIndex] = couponItem
                    }
                }
            }
        }
        // Clears the spinner that showLoading set while the coupon request ran.
        itemsForCouponList.value = notifiedItems
        isLoading.value = false

        // This toast is shown only when no pass matched the current coupon.
        if (!isCouponFlow) {
            showToast.value = "Coupon Code is not applicable"
        }
    }

    /**
     * With a null id, the list is copied to sold without changes. Otherwise only a MutableList is
     * rebuilt; any other value, such as a Throwable, leaves sold untouched.
     */
    private fun refreshItems(selectedPassId: String?, items: Any?) {
        if (selectedPassId == null) {
            if (items != null)
            (items as MutableList<Any>).let { sold.value = it.toMutableList() }
            return
        }
        if (items is MutableList<*>) {
            val mPassCoupon = repository.createCoupon(couponApplied)
            // Read from the incoming list before the copy below replaces its rows.
            mPassCoupon.couponAppliedOnSelectedPass = isCouponApplied(selectedPassId, items)

            // This copy hides the parameter; rows are replaced in the copy, not in _items or
            // itemsForCouponList.
            val items = (items as MutableList<Any>).toMutableList()
            items.forEachIndexed { rawItemsIndex, couponItem ->
                when (couponItem) {
                    is TBPass -> {
                        items[rawItemsIndex] = getTBPassForIndex(couponItem, selectedPassId)
                    }

                    is TBPassBottomSheetCoupon -> {
                        items[rawItemsIndex] = mPassCoupon
                    }

                    is PassForSelectionInfoCard -> {
                        items[rawItemsIndex] =
                            getTBPassInfoCardForIndex(couponItem, selectedPassId)
                    }

                    is PassHeading -> {
                        items[rawItemsIndex] = getTBPassHeadingCardForIndex(couponItem, selectedPassId)
                    }

                    is DraveToList -> {
                        val dynamicCoupons = couponItem.couponList
                        dynamicCoupons.forEach { coupons ->
                            coupons.isApplied = couponCode == coupons.code
                            items[rawItemsIndex] = couponItem
                        }
                    }
                }
            }
            sold.value = items
        }
    }

    /**
     * Keeps hasTestPass and swaps in a copied pass that has the new selection state.
     */
    private fun getTBPassInfoCardForIndex(
        couponItem: PassForSelectionInfoCard,
        selectedPassId: String
    ) = PassForSelectionInfoCard(
        getTBPassForIndex(couponItem.tbPass, selectedPassId),
        couponItem.hasTestPass
    )

    /**
     * A heading keeps only one of its two forms: a non-null testPassStartsFrom is copied with a
     * refreshed pass and testPass dropped, otherwise testPass is refreshed and testPassStartsFrom
     * is null.
     */
    private fun getTBPassHeadingCardForIndex(couponItem: PassHeading, selectedPassId: String): PassHeading {
        return when (couponItem.passesTestPassStart.testPassStartsFrom != null) {
            true -> {
                val tbPassForIndex = getTBPassForIndex(
                    couponItem.passesTestPassStart.testPassStartsFrom!!.tbPass,
                    selectedPassId
                )
                val testPassesTestPassStartsFrom =
                    couponItem.passesTestPassStart.testPassStartsFrom!!.copy(tbPass = tbPassForIndex)
                val passPageTestPassesStart = PassesTestPassStart(
                    testPassStartsFrom = testPassesTestPassStartsFrom,
                    testPass = null
                )
                val passHeading = PassHeading(passPageTestPassesStart)
                passHeading
            }

            else -> {
                val testPassForIndex =
                    couponItem.passesTestPassStart.testPass?.let { getTBPassForIndex(it, selectedPassId) }
                val passPageTestPassesStart = PassesTestPassStart(
                    testPassStartsFrom = null,
                    testPass = testPassForIndex
                )
                val passHeading = PassHeading(passPageTestPassesStart)
                passHeading
            }
        }
    }

    // Copies the pass and marks the copy selected when it matches the given id
    private fun getTBPassForIndex(pass: TBPass, selectedPassId: String?) =
        TBPass().apply {
            // Unlike applyCouponOnPass, this copy carries the price, coupon and discount fields
            // over unchanged.
            _id = pass._id
            title = pass.title
            type = pass.type
            newPricePerMonth = pass.newPricePerMonth
            cost = pass.cost
            oldCost = pass.oldCost
            isRecommended = pass.isRecommended
            stopEvents = pass.stopEvents
            durationInDays = pass.durationInDays
            durationDesc = pass.durationDesc
            oldPricePerMonth = pass.oldPricePerMonth
            isCouponApplied = pass.isCouponApplied
            couponAppliedText = pass.couponAppliedText
            testPassOffersMetadata.isOfferAvailable = pass.testPassOffersMetadata.isOfferAvailable
            testPassOffersMetadata.offerDescription = pass.testPassOffersMetadata.offerDescription
            testPassOffersMetadata.offerName = pass.testPassOffersMetadata.offerName
            offers = pass.offers
            offerType = pass.offerType
            // A null end time leaves the new object's default in place.
            if (pass.testPassOffersMetadata.offerEndTime != null) {
                testPassOffersMetadata.offerEndTime = pass.testPassOffersMetadata.offerEndTime
            }
            // The copy's clock is reset to now rather than copied.
            currentTime = Date()
            testPassOffersMetadata.claimedText = pass.testPassOffersMetadata.claimedText
            testPassOffersMetadata.offerType = pass.testPassOffersMetadata.offerType
            testPassOffersMetadata.prizeIcon = pass.testPassOffersMetadata.prizeIcon
            testPassOffersMetadata.prizeName = pass.testPassOffersMetadata.prizeName
            testPassOffersMetadata.rules = pass.testPassOffersMetadata.rules
            couponCode = pass.couponCode
            couponPaymentHeader = pass.couponPaymentHeader
            isJuspayTrans = pass.isJuspayTrans
            discountType = pass.discountType
            discountValue = pass.discountValue
            // A null id leaves isSelected at the new TBPass default and selectedPass unchanged; a
            // match makes this copy the new selectedPass.
            if (selectedPassId != null) {
                if (pass._id == selectedPassId) {
                    isSelected = true
                    selectedPass = this
                } else {
                    isSelected = false
                }
            }
        }

    /**
     * Returns the flag of the first TBPass whose id matches; false for a null or empty list or
     * when no pass matches.
     */
    private fun isCouponApplied(selectedPassId: String, items: List<Any?>?): Boolean {
        if (items != null && (items as? List<*>)?.size!! > 0) {
            for (item in items) {
                if (item is TBPass && item._id == selectedPassId) {
                    return item.isCouponApplied
                }
            }
        }
        return false
    }

    /**
     * Public read-only views of the coupon flags for the sheet's host.
     */
    fun isCouponApplied() = couponApplied
    fun isCouponRemoved() = isCouponRemoved

}
