/*
 * Screen state for a callback request that starts in booking mode, with nothing booked yet.
 */
package app.callback.state

data class RequestCallbackUiState(
    val bookARequest: Boolean = true,
    val requestBooked: Boolean = false,
    val showBrochure: Boolean = false,
    val mobileNum: String? = null,
    val studentName: String? = null,
)
