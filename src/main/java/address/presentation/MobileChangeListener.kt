/*
 * Filters typed mobile numbers. Text of at most ten characters, all digits, updates the field
 * state, writes into the same address instance and reports it. Anything else is dropped.
 */
package address.presentation

import android.text.TextUtils
import androidx.compose.runtime.MutableState
import com.dornerio.tbapp.models.norreRen.StudentDeliveryAddress

// Explicit lambda for mobile change
private class MobileChangeListener(
    private val mobileState: MutableState<String>,
    private val address: StudentDeliveryAddress,
    private val onAddressChange: (StudentDeliveryAddress) -> Unit,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // For example, "98765" passes, while an 11-digit string or "98a" is dropped and the field
        // keeps its previous value.
        if (it.length <= 10 && TextUtils.isDigitsOnly(it)) {
            mobileState.value = it
            address.mobileNo = it
            onAddressChange.invoke(address)
        }
    }
}
