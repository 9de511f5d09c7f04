/*
 * Holds checkout and coupon values as mutable fields that start empty or zero. Most setters write
 * into a field whose name differs from the setter's, for example setCurrency fills name and
 * setPassDurations fills url, and they convert Int amounts to Double.
 */
package app.analytics

class CheckoutState2 {
    var label: String = ""
    var url: String = ""
    var message: String = ""
    var discount: Double = 0.0
    var tax: Double = 0.0
    var total: Double = 0.0
    var status: String = ""
    var token: String = ""
    private var category: String = ""
    var id: String = ""
    var price: Double = 0.0
    var name: String = ""
    private var note: String = ""
    var quantity: Int = 0
    var title: String = ""
    var code: String = ""
    var description: String = ""

    // The coupon event reads these fields under its own keys (see CouponUsedEvent).
    fun setSuccess(value: Int) { quantity = value }
    fun setCurrency(value: String) { name = value }
    /**
     * The whole-number amount is widened, so setCost(499) leaves price at 499.0.
     */
    fun setCost(value: Int) { price = value.toDouble() }
    fun setFinalCost(value: Int) { total = value.toDouble() }
    fun setOldCost(value: Int) { tax = value.toDouble() }
    fun setDiscount(value: Int) { discount = value.toDouble() }
    /**
     * A null coupon code becomes an empty string, so id never holds null.
     */
    fun setCouponCode(value: String?) { id = value ?: "" }
    fun setPassIds(value: String) { title = value }
    fun setPassTitles(value: String) { code = value }
    fun setPassDurations(value: String) { url = value }
    fun setScreen(value: String) { label = value }
    fun setProductType(value: String) { description = value }
    fun setPlatform(value: String) { status = value }
}
