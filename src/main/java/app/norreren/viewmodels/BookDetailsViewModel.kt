/*
 * Holds the state of a book detail and checkout screen. It loads a book through the repository,
 * builds a purchase object for the chosen quantity, and reprices that object when coupon responses
 * arrive. The purchase object in smartBookPurchase is the shared state that the coupon, price,
 * quantity and address paths each read or replace. Product must be set, by fetchBookDetails or
 * initAddressDetails, before updateBookCount or saveAddressAndInitPaymentFlow have any effect.
 * Saving an address copies its id into the current purchase, emits analytics attributes and then a
 * purchase event.
 */
package app.norreren.viewmodels

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.address.AddressRepo
import app.common.Event2
import app.draveto.CouponResultListener
import app.norreren.NorreRenRepo
import com.dornerio.tbapp.analytics.analytics_events.attributes.BookProceedToPaymentEventAttributes
import com.dornerio.tbapp.base.utils.AppUtils
import com.dornerio.tbapp.models.bundles.DraveToBundle
import com.dornerio.tbapp.models.common.BookDetailsResponse
import com.dornerio.tbapp.models.common.ProductData
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponMetaInfo
import com.dornerio.tbapp.models.payment.SmartBookPurchaseObject
import com.dornerio.tbapp.models.norreRen.StudentDeliveryAddress
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class BookDetailsViewModel : ViewModel(), CouponResultListener {

    private val repository = NorreRenRepo()

    /**
     * Starts as Loading and is set to Success or Error by each fetchBookDetails call.
     */
    val requestState: MutableStateFlow<RequestResult<Any>> =
        MutableStateFlow(RequestResult.Loading(null))
    private var bookDetailsResponse: BookDetailsResponse? = null
    var product: ProductData? = null
    /**
     * Quantity passed to the repository when a purchase object is built; updateBookCount keeps it
     * at 1 or more.
     */
    private var bookCount = 1

    private val service by lazy {
        AddressRepo()
    }
    val purchaseEvents by lazy {
        MutableLiveData<Event2<PurchaseState>>()
    }
    val proceedToPaymentEvent = MutableLiveData<BookProceedToPaymentEventAttributes?>(null)
    val addressReady = MutableLiveData(false)
    val smartBookPurchase = MutableLiveData<SmartBookPurchaseObject>()
    val notifyMeSent = MutableLiveData<Event2<Boolean>>()
    val couponMetaEvent = MutableLiveData<Event2<CouponMetaInfo>>()

    fun applyCoupon(
        purchaseObject: SmartBookPurchaseObject,
        couponCode: String,
        publishMeta: Boolean
    ) {
        // Runs asynchronously, and exceptions from the request are dropped without being reported.
        viewModelScope.launch {
            try {
                val response = repository.applyCoupon(purchaseObject, couponCode)
                applyCouponResponse(purchaseObject, response, publishMeta)
            } catch (e: Exception) {
                // A failed coupon request leaves the purchase object unchanged.
            }
        }
    }

    fun markNotifyMeSent() {
        notifyMeSent.value = Event2(true)
    }

    /**
     * A count of zero or below becomes 1, so -3 is stored as 1. The rebuild passes applyBestCoupon
     * as false, so no coupon request follows a quantity change.
     */
    fun updateBookCount(count: Int) {
        bookCount = count
        if (bookCount <= 0) bookCount = 1
        product?.let {
            viewModelScope.launch {
                setSmartBookPurchaseObject(it, false)
            }
        }

    }

    fun applyCouponResponse(
        smartBookPurchaseObject: SmartBookPurchaseObject,
        couponResponse: CouponCodeResponse,
        publishMeta: Boolean = true
    ) {
        // Starts from the current value, so a failed or non-matching response republishes the
        // existing object unchanged.
        var purchaseObject = smartBookPurchase.value
        if (couponResponse.success) {
            val couponData = couponResponse.couponCodeDetails.couponData.getOrNull(0)
            // A coupon is accepted only when the first coupon entry's id equals the product id.
            // The copy is based on the passed object, not on the current value. toInt truncates,
            // so a cost of 199.9 becomes 199.
            if (couponData != null && couponData.id == smartBookPurchaseObject.productId) {
                purchaseObject = smartBookPurchaseObject.copy(
                    cost = couponData.cost.toInt(),
                    oldCost = couponData.oldCost.toInt(),
                    appliedCoupon = couponResponse.couponCodeDetails,
                )
                if (publishMeta) {
                    publishCouponMeta(couponResponse.couponCodeDetails.couponMetaInfo)
                }
            }
        }
        smartBookPurchase.value = purchaseObject
    }

    /**
     * Coupon errors are only logged and leave the purchase object unchanged.
     */
    override fun onError(throwable: Throwable, couponCode: String) {
        Log.e("DraveToBooks", "onCouponAppliedError: " + throwable)
    }

    override fun onCouponApplied(
        couponCodeResponse: CouponCodeResponse,
        couponCode: String,
        context: Context?,
        screen: String
    ) {
        if (couponCodeResponse.success) {
            // Ignored until a purchase object exists.
            smartBookPurchase.value?.let { smartBookPurchaseObject ->
                applyCouponResponse(smartBookPurchaseObject, couponCodeResponse)
            }
        }
    }

    fun fetchBookDetails(bookId: String) {
        viewModelScope.launch {
            try {
                val res = repository.fetchBookDetails(bookId)
                // A null result is reported as an Error rather than as Success.
                if (res == null) {
                    requestState.value = RequestResult.Error(Exception("no data"))
                } else {
                    product = res.product
                    bookDetailsResponse = res
                    product?.let {
                        // This suspends until the purchase object is stored, so it is in place
                        // before Success is emitted. A best-coupon price can still arrive later.
                        setSmartBookPurchaseObject(it, true)
                    }
                    requestState.value = RequestResult.Success(res)
                }
            } catch (e: Exception) {
                requestState.value = RequestResult.Error(e)
            }
        }
    }

    fun getCouponBundle(bookId: String): DraveToBundle {
        return repository.buildBookParamsForBundle(bookId)
    }

    /**
     * Only sets product and signals readiness. It does not build a purchase object.
     */
    fun initAddressDetails(response: BookDetailsResponse?) {
        viewModelScope.launch {
            if (response?.product != null) {
                product = response.product
                addressReady.value = true
            }

        }
    }

    fun publishPurchase(data: SmartBookPurchaseObject) {
        purchaseEvents.value = Event2(PurchaseState.Purchase(data))
    }

    fun applyProductPrice(productData: ProductData, purchaseObject: SmartBookPurchaseObject?) {
        // Resets the prices to the product's list values and clears any coupon. A null
        // purchaseObject sets the value to null.
        smartBookPurchase.value = purchaseObject?.copy(
            cost = productData.cost,
            oldCost = productData.oldCost,
            preOfferCost = productData.cost,
            appliedCoupon = null
        )
    }

    fun saveAddressAndInitPaymentFlow(addressData: StudentDeliveryAddress) {
        viewModelScope.launch {
            try {
                val res = service.postAddressData(addressData)
                // Continues only when the post succeeds, the returned data is a
                // StudentDeliveryAddress with an id, and product is loaded.
                if (res.success) {
                    (res.data as? StudentDeliveryAddress)
                        ?.takeIf { it.addressId != null && product != null }?.let {
                            val purchase = smartBookPurchase.value?.copy(
                                addressId = it.addressId
                            )
                            // An empty address id stops the flow here.
                            purchase?.takeIf { !it.addressId.isNullOrEmpty() }?.run {
                                // Totals scale with quantity. For example, cost 300, oldCost 400
                                // and quantity 2 give an amount of 600 and a saving of 200. With
                                // no coupon, the coupon code is empty.
                                proceedToPaymentEvent.value =
                                    BookProceedToPaymentEventAttributes(
                                        AppUtils.Instance.getUserType(),
                                        productId,
                                        productTitle,
                                        cost * requiredQuantity,
                                        appliedCoupon?.couponMetaInfo?.couponCode ?: "",
                                        (oldCost - cost) * requiredQuantity
                                    )
                                // The analytics attributes are set before the purchase event is
                                // emitted.
                                publishPurchase(this)
                            }
                        }

                }
            } catch (e: Exception) {
                return@launch
            }
        }

    }

    fun sendNotifyMeRequest(productId: String, productName: String, type: String) {
        viewModelScope.launch {
            try {
                // Failures are dropped, and notifyMeSent is not touched here.
                repository.sendNotifyMeRequest(productId, type)
            } catch (e: Exception) {
                return@launch
            }
        }
    }

    suspend fun setSmartBookPurchaseObject(
        data: ProductData,
        applyBestCoupon: Boolean
    ) {
        try {

            val purchaseObject =
                repository.getSmartBookPurchaseObject(data, bookCount, "", applyBestCoupon)
            // The coupon request is launched with publishMeta false. The uncouponed object is
            // stored immediately. When the coupon response arrives, applyCouponResponse replaces
            // it, so observers first see the undiscounted price.
            if (applyBestCoupon && purchaseObject.bestCoupon != null) {
                applyCoupon(
                    purchaseObject,
                    purchaseObject.bestCoupon?.code ?: "",
                    !applyBestCoupon
                )
            }
            smartBookPurchase.value = purchaseObject
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Purchase is the only variant and carries the object emitted by publishPurchase.
     */
    sealed class PurchaseState {
        class Purchase(val purchaseObject: SmartBookPurchaseObject) : PurchaseState()
    }

    /**
     * Called from applyCouponResponse only when publishMeta is true.
     */
    fun publishCouponMeta(couponCodeResponse: CouponMetaInfo) {
        couponMetaEvent.value = Event2(couponCodeResponse)
    }


}
