/*
 * Accepts any name text without filtering. It updates the field state, writes the name into the
 * address in place and passes that same mutated instance to the callback.
 */
package address.presentation

import androidx.compose.runtime.MutableState
import com.dornerio.tbapp.models.norreRen.StudentDeliveryAddress

// Explicit lambda for name change
private class NameChangeListener(
    private val nameState: MutableState<String>,
    private val address: StudentDeliveryAddress,
    private val onAddressChange: (StudentDeliveryAddress) -> Unit,
) : (String) -> Unit {
    override fun invoke(it: String) {
        nameState.value = it
        address.fullName = it
        onAddressChange.invoke(address)
    }
}
