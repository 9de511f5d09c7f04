/*
 * Function object that treats an incoming address as a save request, which here means asking the
 * view model to validate the form with it.
 */
package address.presentation

import com.dornerio.tbapp.models.norreRen.StudentDeliveryAddress
import address.viewmodels.AddressViewModel

internal class AddressSaver(
    private val viewModel: AddressViewModel
) : (StudentDeliveryAddress) -> Unit {
    fun saveAddress(address: StudentDeliveryAddress) {
        viewModel.validateForm(address)
    }
    override fun invoke(address: StudentDeliveryAddress) {
        saveAddress(address)
    }
}
