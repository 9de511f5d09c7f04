package app.analytics

/**
 * Attributes for EMIAvailabilityChecked event
 */
data class EmiAvailabilityCheckedEventAttributes(
    val productName: String,               // Product name
    val productID: String,                 // Product ID
    val screen: String,                    // Screen name
    val couponApplied: Boolean,            // Whether coupon was applied
    val productType: String = "SelectCourse" // Product type
)
