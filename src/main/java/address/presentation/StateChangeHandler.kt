package address.presentation

import pincode.PincodeUiState
import address.viewmodels.AddressViewModel

/**
 * Revalidates the pincode against the given country code on each change.
 */
internal class StateChangeHandler(
    private val pincodeState: PincodeUiState?,
    private val viewModel: AddressViewModel,
    private val countryCode: String
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Only revalidate when the entered pincode differs from the known one
        if (pincodeState?.pincode != it) viewModel.validatePincode(it, countryCode)
    }
}
