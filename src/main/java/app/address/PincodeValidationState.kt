package app.address

import com.dornerio.tbapp.models.common.OrderValidationResponse

/** The steps of a pincode check: being looked up, malformed, answered by the server, or failed. */
sealed class PincodeValidationState {
    abstract val pincode: String

    data class Loading(override val pincode: String) : PincodeValidationState()

    data class Invalid(override val pincode: String) : PincodeValidationState()

    data class Success(override val pincode: String, val data: OrderValidationResponse) : PincodeValidationState()

    data class Failure(override val pincode: String) : PincodeValidationState()
}
