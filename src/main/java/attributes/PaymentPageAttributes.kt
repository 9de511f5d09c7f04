package attributes

/**
 * Analytics properties of the payment page: the product on sale, its price and coupon, and the
 * screen the student came from.
 */
data class PaymentPageAttributes(
    @JvmField var productId: String = "",
    @JvmField var productName: String = "",
    @JvmField var productType: String = "",
    @JvmField var productCost: Int = 0,
    @JvmField var couponCode: String = "",
    @JvmField var screen: String = "",
)
