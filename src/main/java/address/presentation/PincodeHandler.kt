/*
 * Pincode text handler that writes the value into the address and reports it; unlike the other
 * field handlers here it updates no Compose text state.
 */
package address.presentation

import com.dornerio.tbapp.models.norreRen.StudentDeliveryAddress

internal class PincodeHandler(
    private val address: StudentDeliveryAddress,
    private val onAddressChange: (StudentDeliveryAddress) -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        address.pincode = it
        onAddressChange(address)
    }
}
