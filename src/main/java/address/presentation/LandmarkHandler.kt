/*
 * Text-change handler for the landmark field: stores the typed text in the Compose state and in
 * the address object, then reports that address.
 */
package address.presentation

import androidx.compose.runtime.MutableState
import com.dornerio.tbapp.models.norreRen.StudentDeliveryAddress

internal class LandmarkHandler(
    private val value: MutableState<String>,
    private val address: StudentDeliveryAddress,
    private val onAddressChange: (StudentDeliveryAddress) -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        value.value = it
        address.landmark = it
        // Runs after both writes, so the listener receives the same mutated address with the new
        // landmark already set.
        onAddressChange(address)
    }
}
