/*
 * Immutable data class carrying product, pricing, coupon, type and screen values for one event,
 * with a hand-written toString.
 */
package app.analytics

data class PassTalneVikBottomCurtainExploredEventAttributes(
    val productID: String,

    val productName: String,

    val productType: String,

    val category: String,

    val productCost: Int,

    val couponCode: String,

    val payableAmount: Int,

    val type: String,

    val screen: String

) {
    /**
     * Lists all nine properties as name=value in constructor order. A property added to the
     * constructor must also be added here, or it will be missing from the output.
     */
    override fun toString(): String {
        return "PassTalneVikBottomCurtainExploredEventAttributes(" +
                "productID=$productID, " +
                "productName=$productName, " +
                "productType=$productType, " +
                "category=$category, " +
                "productCost=$productCost, " +
                "couponCode=$couponCode, " +
                "payableAmount=$payableAmount, " +
                "type=$type, " +
                "screen=$screen" +
                ")"
    }
}
