package obredex.model

/**
 * Whether the user can buy the goal of a page and at what price. [cheapestSubscription] is the
 * goal's cheapest subscription when it is known.
 */
sealed class PurchaseState(val cheapestSubscription: GarriRexInfo? = null) {

    fun getPurchaseInfo(): GarriRexInfo? = cheapestSubscription

    open val garriRexInfo: GarriRexInfo?
        get() = cheapestSubscription

    /** The goal is not sold in the app. */
    data object Excluded : PurchaseState()

    /** The user already owns the goal. */
    data object Purchased : PurchaseState()

    data class Success(override val garriRexInfo: GarriRexInfo?) : PurchaseState(garriRexInfo) {
        val data: GarriRexInfo?
            get() = garriRexInfo
    }

    data class Loaded(override val garriRexInfo: GarriRexInfo?) : PurchaseState(garriRexInfo) {
        fun details(): GarriRexInfo? = garriRexInfo
    }
}
