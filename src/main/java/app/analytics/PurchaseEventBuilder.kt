/*
 * Collects the fields of a purchase analytics event in one mutable object. The purchase screens
 * fill it either through setX methods, which return nothing, or through chained methods, which
 * return this same object so calls can be strung together. Several chained methods write two
 * fields at once, so one call keeps paired fields such as price and value in step. Int overloads
 * store their number as decimal text, so the String fields read the same whichever overload filled
 * them. Fields never set keep their defaults: empty strings, zero or empty lists.
 */
package app.analytics

import androidx.annotation.Keep

/** Values of the purchase analytics event, filled in by the screens that report it. */
@Keep
data class PurchaseEventBuilder(
    @JvmField var productId: String = "",
    @JvmField var superGroupId: String = "",
    @JvmField var pricing: String = "",
    @JvmField var couponCode: String = "",
    @JvmField var productType: String = "",
    @JvmField var duration: String = "",
    @JvmField var contentName: String = "",
    @JvmField var currency: String = "",
    @JvmField var value: String = "",
    @JvmField var contentType: String = "",
    @JvmField var contentCategory: String = "",
    @JvmField var purchasedItems: ArrayList<Any> = ArrayList(),
    @JvmField var category: String = "",
    @JvmField var oldCost: Int = 0,
    @JvmField var durationInDays: String = "",
    @JvmField var items: MutableList<Any> = ArrayList(),
    @JvmField var productName: String = "",
    @JvmField var cost: String = "",
    @JvmField var itemType: String = "",
    @JvmField var itemCategory: String = "",
    @JvmField var coupon: String = "",
    @JvmField var productCategory: String = "",
    @JvmField var products: MutableList<Any> = ArrayList(),
    @JvmField var type: String = "",
    @JvmField var source: String = "",
    @JvmField var originalPrice: String = "",
    @JvmField var subscriptionType: String = "",
    @JvmField var validity: String = "",
    @JvmField var price: String = "",
    @JvmField var finalAmount: Int = 0,
    @JvmField var transID: String = "",
    @JvmField var productID: String = "",
    @JvmField var ecard: String = "",
    @JvmField var screen: String = "",
    @JvmField var transId: String = "",
    @JvmField var quantity: Int = 0,
    @JvmField var entityType: String = "",
    @JvmField var superGroupTitle: String = "",
    @JvmField var oldPrice: String = "",
    @JvmField var title: String = "",
    @JvmField var eventType: String = "",
    @JvmField var eventName: String = "",
    @JvmField var id: String = "",
    @JvmField var name: String = "",
    @JvmField var planType: String = "",
    @JvmField var productGroup: String = "",
    @JvmField var eventSource: String = "",
    @JvmField var validityString: String = "",
    @JvmField var passType: String = "",
    @JvmField var passCategory: String = "",
    @JvmField var purchaseType: String = ""
) {
    fun setProductId(value: String) { this.productId = value }

    fun setSuperGroupId(value: String) { this.superGroupId = value }

    fun setCouponCode(value: String) { this.couponCode = value }

    fun setProductType(value: String) { this.productType = value }

    fun setDuration(value: String) { this.duration = value }

    // Stores the number as text: setDuration(30) leaves duration as "30"; durationInDays is left
    // as it was.
    fun setDuration(value: Int) = setDuration(value.toString())

    fun setCurrency(value: String) { this.currency = value }

    fun setContentType(value: String) { this.contentType = value }

    fun setCategory(value: String) { this.category = value }

    // oldCost and finalAmount are Int fields; the old price as text goes to oldPrice through
    // setOldPrice, which this setter does not touch.
    fun setOldCost(value: Int) { this.oldCost = value }

    fun setDurationInDays(value: String) { this.durationInDays = value }

    fun setDurationInDays(value: Int) = setDurationInDays(value.toString())

    // Keeps the caller's list itself, so later changes to that list show up in the event; the
    // chained items method copies the list.
    fun setItems(value: MutableList<Any>) { this.items = value }

    fun setProductName(value: String) { this.productName = value }

    fun setCost(value: String) { this.cost = value }

    fun setCost(value: Int) = setCost(value.toString())

    fun setItemType(value: String) { this.itemType = value }

    fun setItemCategory(value: String) { this.itemCategory = value }

    fun setCoupon(value: String) { this.coupon = value }

    fun setProductCategory(value: String) { this.productCategory = value }

    fun setProducts(value: MutableList<Any>) { this.products = value }

    fun setType(value: String) { this.type = value }

    fun setSource(value: String) { this.source = value }

    fun setOriginalPrice(value: String) { this.originalPrice = value }

    /** A price in whole rupees, as the product models hold it. */
    fun setOriginalPrice(value: Int) = setOriginalPrice(value.toString())

    fun setSubscriptionType(value: String) { this.subscriptionType = value }

    fun setValidity(value: String) { this.validity = value }

    fun setPrice(value: String) { this.price = value }

    /** A price in whole rupees, as the product models hold it. */
    fun setPrice(value: Int) = setPrice(value.toString())

    fun setFinalAmount(value: Int) { this.finalAmount = value }

    fun setEntityType(value: String) { this.entityType = value }

    fun setSuperGroupTitle(value: String) { this.superGroupTitle = value }

    fun setOldPrice(value: String) { this.oldPrice = value }

    /** A price in whole rupees, as the product models hold it. */
    fun setOldPrice(value: Int) = setOldPrice(value.toString())

    fun setTitle(value: String) { this.title = value }

    fun setEventType(value: String) { this.eventType = value }

    fun setEventName(value: String) { this.eventName = value }

    fun setId(value: String) { this.id = value }

    fun setName(value: String) { this.name = value }

    fun setPlanType(value: String) { this.planType = value }

    fun setProductGroup(value: String) { this.productGroup = value }

    fun setEventSource(value: String) { this.eventSource = value }

    fun setPassType(value: String) { this.passType = value }

    fun setPassCategory(value: String) { this.passCategory = value }

    fun setPurchaseType(value: String) { this.purchaseType = value }

    // Chained setters of the subscription purchase event, as the purchase screens build it.
    fun eventName(value: String) = apply { eventName = value }
    // The keyword is stored in type.
    fun keyword(value: String) = apply { type = value }
    // Writes both the Int oldCost and its text in originalPrice: marketPrice(799) gives oldCost
    // 799 and originalPrice "799". The chained oldCost method sets only the Int.
    fun marketPrice(value: Int) = apply { oldCost = value; originalPrice = value.toString() }
    // A null coupon code is stored as an empty string.
    fun couponCode(value: String?) = apply { couponCode = value.orEmpty() }
    fun tBPassType(value: String) = apply { passType = value }
    // duration(30) sets both duration and durationInDays to "30".
    fun duration(value: Int) = apply { duration = value.toString(); durationInDays = value.toString() }
    // toMutableList makes a new list, so the caller can change its own list afterwards without
    // changing the event.
    fun products(value: List<Any>) = apply { products = value.toMutableList() }
    // One name fills both productName and contentName; the chained productName method sets only
    // the first.
    fun examName(value: String) = apply { productName = value; contentName = value }
    fun currency(value: String?) = apply { currency = value.orEmpty() }
    // this.value is needed because the parameter, also named value, hides the field;
    // sellingPrice(499) sets price and value both to "499".
    fun sellingPrice(value: Int) = apply { price = value.toString(); this.value = value.toString() }
    fun productType(value: String) = apply { productType = value }
    // Writes the same text to category and contentCategory.
    fun categoryName(value: String) = apply { category = value; contentCategory = value }
    fun productId(value: String) = apply { productId = value }
    fun purchaseType(value: String) = apply { purchaseType = value }
    fun oldCost(value: Int) = apply { oldCost = value }
    fun coupon(value: String) = apply { coupon = value }
    fun subscriptionType(value: String) = apply { subscriptionType = value }
    fun validity(value: String) = apply { validity = value }
    fun items(value: List<Any>) = apply { items = value.toMutableList() }
    fun productName(value: String) = apply { productName = value }
    fun cost(value: Int) = apply { cost = value.toString() }
    fun itemType(value: String) = apply { itemType = value }
    fun productCategory(value: String) = apply { productCategory = value }
}
