package app.analytics

/**
 * Mutable holder; every string starts empty rather than null, so readers can test for blank
 * instead of null. Currency defaults to INR.
 */
class CheckoutState {
    var cartItems: ArrayList<Any> = arrayListOf()
    var userEmail = ""
    var userPhone = ""
    var sessionToken = ""
    var currency = "INR"
    var paymentMode = ""
    var discountPercent = 0
    var couponCode = ""
    var selectedTab = 0
    var stepIndex = 0
    var itemCount = 0
    var orderId = ""
    var premium = false
    var codAvailable = false
    var emiEligible = false
    var loading = false

    var retryCount = 0
    var statusText = ""
    var productId = ""
    var errorMessage = ""

    var offerApplied = false
}
