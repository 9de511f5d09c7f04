// Adapter: the app's shortened names for the Branch SDK's event classes (io.branch.referral.util) and the short member names it calls on them; each hands on to the SDK.
package bx0

import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.BranchEvent
import io.branch.referral.util.ContentMetadata
import io.branch.referral.util.CurrencyType
import io.branch.referral.util.ProductCategory

typealias a_2 = io.branch.referral.util.BRANCH_STANDARD_EVENT
typealias c_2 = BranchEvent
typealias e_2 = ProductCategory

object d_2 {
    val INR: CurrencyType = CurrencyType.INR

    /** CurrencyType.getValue */
    fun a(code: String?): CurrencyType? = CurrencyType.getValue(code)
}

/** addCustomDataProperty */
fun BranchEvent.g(key: String, value: String?): BranchEvent = addCustomDataProperty(key, value)

/** setCurrency */
fun BranchEvent.k(currency: CurrencyType?): BranchEvent = setCurrency(currency)

/** setRevenue */
fun BranchEvent.l(revenue: Double): BranchEvent = setRevenue(revenue)

/** setRevenue, for an int amount (widened as Java does) */
fun BranchEvent.l(revenue: Int): BranchEvent = setRevenue(revenue.toDouble())

/** setDescription */
fun BranchEvent.l(description: String?): BranchEvent = setDescription(description)

/** setCoupon */
fun BranchEvent.j(coupon: String?): BranchEvent = setCoupon(coupon)

/** setTransactionID */
fun BranchEvent.m(transactionId: String?): BranchEvent = setTransactionID(transactionId)

/** addContentItems */
fun BranchEvent.f(vararg items: BranchUniversalObject): BranchEvent = addContentItems(*items)

/** logEvent */
fun BranchEvent.i(context: android.content.Context): Boolean = logEvent(context)

/** setContentMetadata */
fun BranchUniversalObject.e(metadata: ContentMetadata): BranchUniversalObject = setContentMetadata(metadata)

/** addCustomMetadata */
fun ContentMetadata.a(key: String, value: String?): ContentMetadata = addCustomMetadata(key, value)

/** setPrice */
fun ContentMetadata.c(price: Double, currency: CurrencyType?): ContentMetadata = setPrice(price, currency)

/** setProductBrand */
fun ContentMetadata.e(brand: String?): ContentMetadata = setProductBrand(brand)

/** setProductCategory */
fun ContentMetadata.g(category: ProductCategory): ContentMetadata = setProductCategory(category)

/** setProductName */
fun ContentMetadata.h(name: String?): ContentMetadata = setProductName(name)

/** setQuantity */
fun ContentMetadata.i(quantity: Double): ContentMetadata = setQuantity(quantity)

/** setSku */
fun ContentMetadata.j(sku: String?): ContentMetadata = setSku(sku)
