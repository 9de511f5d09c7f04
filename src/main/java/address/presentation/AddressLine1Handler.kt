/*
 * Text-change handler for the first address line: stores the typed text in the Compose state and
 * in the address object, then reports that address.
 */
package address.presentation

import androidx.compose.runtime.MutableState
import com.dornerio.tbapp.models.norreRen.StudentDeliveryAddress

internal class AddressLine1Handler(
    private val value: MutableState<String>,
    private val address: StudentDeliveryAddress,
    private val onAddressChange: (StudentDeliveryAddress) -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        value.value = it
        address.addressLine1 = it
        // Runs after both writes, so the listener receives the same mutated address with the new
        // line already set.
        onAddressChange(address)
    }
}
