package address.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dornerio.tbapp.models.norreRen.StudentDeliveryAddress
import androidx.compose.ui.focus.m_2
import a1.f_2

/**
 * Builds one list item showing the contact details card for the shared address and focus objects.
 */
internal class ItemContentBuilder(
    private val focusRequester: m_2,
    private val focusModifier: f_2,
    private val address: StudentDeliveryAddress,
    private val onAddressChange: (StudentDeliveryAddress) -> Unit
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        ContactDetailsCard(
            focusRequester,
            focusModifier,
            address,
            remember(onAddressChange) { AddressCallbackForwarder(onAddressChange) }
        )
    }
}
