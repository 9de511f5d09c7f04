/*
 * Mutable holder for checkout data: public fields are read and written directly, while the private
 * fields below can only be written, through setters that store an empty string in place of a null.
 */
package app.analytics

class CheckoutState {
    var cartItems: ArrayList<Any> = arrayListOf()
    var userEmail = ""
    var userPhone = ""
    var sessionToken = ""
    /**
     * Currency starts as INR, so a state that never sets it keeps that value.
     */
    var currency = "INR"
    var paymentMode = ""
    /**
     * Whole-number fields such as discountPercent, selectedTab, stepIndex and itemCount start at
     * zero, as do the cost and pass fields further down.
     */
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

    /**
     * Each private String here starts empty, and its setter turns a null argument into an empty
     * string, so none of them is ever null.
     */
    private var productName = ""
    private var superGroupIds = ""
    private var superGroupNames = ""
    private var productType = ""
    private var targets = ""
    /**
     * The Int and Boolean setters take non-null values and store them unchanged; these fields
     * start at zero and false.
     */
    private var passDuration = 0
    private var oldCost = 0
    private var cost = 0
    private var itemName = ""
    private var globalPass = false
    private var loggedIn = false
    private var passUser = false
    private var passHoursLeft = 0
    private var screen = ""
    private var productSubType = ""
    private var category = ""
    private var contentType = ""
    private var itemCategory = ""
    private var hasCoupon = false
    private var passExpired = false
    private var fromBanner = false

    fun setProductName(value: String?) { productName = value ?: "" }
    fun setSuperGroupIds(value: String?) { superGroupIds = value ?: "" }
    fun setSuperGroupNames(value: String?) { superGroupNames = value ?: "" }
    fun setProductType(value: String?) { productType = value ?: "" }
    fun setTargets(value: String?) { targets = value ?: "" }
    fun setPassDuration(value: Int) { passDuration = value }
    fun setOldCost(value: Int) { oldCost = value }
    fun setCost(value: Int) { cost = value }
    fun setItemName(value: String?) { itemName = value ?: "" }
    fun setGlobalPass(value: Boolean) { globalPass = value }
    fun setLoggedIn(value: Boolean) { loggedIn = value }
    fun setPassUser(value: Boolean) { passUser = value }
    fun setPassHoursLeft(value: Int) { passHoursLeft = value }
    fun setScreen(value: String?) { screen = value ?: "" }
    fun setProductSubType(value: String?) { productSubType = value ?: "" }
    fun setCategory(value: String?) { category = value ?: "" }
    fun setContentType(value: String?) { contentType = value ?: "" }
    fun setItemCategory(value: String?) { itemCategory = value ?: "" }
    fun setHasCoupon(value: Boolean) { hasCoupon = value }
    fun setPassExpired(value: Boolean) { passExpired = value }
    fun setFromBanner(value: Boolean) { fromBanner = value }
}
