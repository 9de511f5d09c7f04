/*
 * Pincode delivery-check screen state; only lineInfoTextColor must be passed, and city and state
 * alone are mutable.
 */
package pincode

import androidx.compose.ui.graphics.Color

data class PincodeUiState(
    val ctaText: String = "Check Delivery Date",
    val infoText: String? = null,
    val lineInfoTextColor: Color,
    val showCircularProgressIndicator: Boolean = false,
    val pincode: String? = null,
    var city: String? = null,
    var state: String? = null,
    val isDeliveryPossible: Boolean = false
)
