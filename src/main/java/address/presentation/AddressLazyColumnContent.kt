/*
 * Adds up to three items to a lazy list scope. The first is an editor for the address, built by
 * ItemContentBuilder. The second is a 10dp spacer. The third is the address details card, which
 * also gets the pincode state and callback wrappers. The same FocusRequester and `shape`
 * FocusManager go to both the editor and the card, so they share focus handling.
 */
package address.presentation

import androidx.compose.ui.focus.FocusManager
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.norreRen.StudentDeliveryAddress
import pincode.PincodeUiState

// Content of the address details LazyColumn
private class AddressLazyColumnContent(
    private val address: StudentDeliveryAddress?,
    private val focusRequester: FocusRequester,
    private val shape: FocusManager,
    private val onAddressChange: (StudentDeliveryAddress) -> Unit,
    private val isEditable: Boolean?,
    private val isEnabled: Boolean,
    private val pincodeState: PincodeUiState,
    private val onTextChange: (String) -> Unit,
    private val onAction: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // With a null address no editor item is added. The spacer and the third item are still
        // added, and the third then composes nothing.
        if (address != null) {
            scope.item {
                // The builder is invoked with this item's LazyItemScope as its receiver. It is
                // built again each time the item composes.
                ItemContentBuilder(
                    focusRequester = focusRequester,
                    focusModifier = shape,
                    address = address,
                    onAddressChange = onAddressChange,
                ).invoke(this)
            }
        }

        scope.item {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(10.dp),
            )
        }

        scope.item {
            if (address != null) {
                // Each wrapper is remembered with its callbacks as keys. The card gets the same
                // wrapper instance across recompositions, and a new one only when a different
                // callback instance arrives.
                AddressDetailsCard(
                    isCityStateUpdateEnabled = isEditable,
                    focusRequester = focusRequester,
                    focusManager = shape,
                    deliveryAddress = address,
                    isUserEndeavourUser = isEnabled,
                    onValueChange = remember(onAddressChange) { AddressCallbackWrapper(onAddressChange) },
                    pincodeUiState = pincodeState,
                    onPincodeCtaClicked = remember(onTextChange, onAction) {
                        // Both lambdas are keys, so replacing either one builds a new forwarder.
                        StringAndActionForwarder(onTextChange, onAction)
                    },
                )
            }
        }
    }
}
