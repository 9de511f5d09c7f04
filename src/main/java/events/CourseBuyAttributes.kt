package events

/** What the user did on the course page before tapping buy: the button, payment mode, demo, offer and coupon. */
class CourseBuyAttributes {
    private var ctaText: String = ""
    private var paymentMode: String = defaultPaymentMode
    private var hasViewedDemo: Boolean = false
    private var offerApplied: Boolean = false
    private var couponApplied: Boolean = false
    private var couponCode: String = ""

    fun getCtaText() = ctaText
    fun setCtaText(value: String?) { ctaText = value ?: "" }
    fun getPaymentMode() = paymentMode
    fun setPaymentMode(value: String?) { paymentMode = value ?: defaultPaymentMode }
    fun getHasViewedDemo() = hasViewedDemo
    fun setHasViewedDemo(value: Boolean) { hasViewedDemo = value }
    fun getOfferApplied() = offerApplied
    fun setOfferApplied(value: Boolean) { offerApplied = value }
    fun getCouponApplied() = couponApplied
    fun setCouponApplied(value: Boolean) { couponApplied = value }
    fun getCouponCode() = couponCode
    fun setCouponCode(value: String?) { couponCode = value ?: "" }

    companion object {
        /** The course page pays online (Razorpay) unless told otherwise. */
        const val defaultPaymentMode = "Online"
    }
}
