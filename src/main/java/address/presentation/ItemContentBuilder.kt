/*
 * Composable lazy-list item content that renders ContactDetailsCard with the focus objects and
 * address given at construction; the item scope passed in is not used.
 */
package address.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dornerio.tbapp.models.norreRen.StudentDeliveryAddress
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusManager

internal class ItemContentBuilder(
    private val focusRequester: FocusRequester,
    private val focusModifier: FocusManager,
    private val address: StudentDeliveryAddress,
    private val onAddressChange: (StudentDeliveryAddress) -> Unit
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The callback wrapper is remembered with onAddressChange as its key, so recompositions
        // reuse one AddressCallbackForwarder until a different callback is passed, and only then
        // build a new one.
        ContactDetailsCard(
            focusRequester,
            focusModifier,
            address,
            remember(onAddressChange) { AddressCallbackForwarder(onAddressChange) }
        )
    }
}
