/*
 * Handles edits to the state field: updates the Compose text state and the address, copies the
 * value into the pincode UI state, then reports the address.
 */
package address.presentation

import androidx.compose.runtime.MutableState
import com.dornerio.tbapp.models.norreRen.StudentDeliveryAddress
import pincode.PincodeUiState

internal class StateHandler(
    private val value: MutableState<String>,
    private val address: StudentDeliveryAddress,
    private val pincodeState: PincodeUiState?,
    private val onAddressChange: (StudentDeliveryAddress) -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        value.value = it
        address.state = it
        // When pincodeState is null this step is skipped, but the address is still updated and
        // reported.
        pincodeState?.state = it
        onAddressChange(address)
    }
}
