/*
 * Backs an address form. It checks a six-digit pincode through AddressRepo and shows the outcome
 * as a PincodeUiState. It also loads the student's saved address into a StateFlow, and saves an
 * address before optionally placing a book order. validatePincode sends Loading, then either
 * Invalid or the network outcome, through updatePincodeState, which is the only method here that
 * writes addressFormState. validateForm compares the address against the pincode and
 * isDeliveryPossible held in addressFormState, so its answer reflects whichever pincode check last
 * finished.
 */
package address.viewmodels

import android.text.TextUtils
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.address.AddressRepo
import app.address.PincodeValidationState
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.common.OrderValidationResponse
import com.dornerio.tbapp.models.norreRen.StudentAddressDataResponse
import com.dornerio.tbapp.models.norreRen.StudentDeliveryAddress
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import pincode.PincodeUiState
import theme.BaseColors

class AddressViewModel : ViewModel() {

    private val apiService: AddressRepo by lazy { AddressRepo() }

    /**
     * Each validatePincode call raises this counter, and its coroutine keeps the value. For
     * example, a call for "560001" takes id 1 and a later call for "560002" takes id 2; if id 1's
     * response arrives afterwards, 1 != 2 and it is ignored.
     */
    private var pincodeRequestId = 0

    /**
     * A theme value of 1 selects the dark colour; any other value selects the light one.
     */
    private fun getDefaultLineColor(): Color = when (AppPrefs.theme) {
        1 -> BaseColors.pincodeTextColorDark()
        else -> BaseColors.pincodeTextColorLight()
    }

    val addressFormState: MutableLiveData<PincodeUiState> = MutableLiveData(
        PincodeUiState(lineInfoTextColor = getDefaultLineColor())
    )

    val formValid: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Starts as Loading, so collectors see a loading state before loadStudentAddress has run.
     */
    val studentAddressResult: MutableStateFlow<RequestResult<Any>> = MutableStateFlow(RequestResult.Loading(""))
    val addressSaved: MutableLiveData<Boolean> = MutableLiveData(false)

    fun validatePincode(pincode: String, pid: String) {
        // The counter is raised even for malformed input, so a response still pending for an
        // earlier valid pincode is dropped once the user types an invalid one.
        val requestId = ++pincodeRequestId
        updatePincodeState(PincodeValidationState.Loading(pincode))

        // Only exactly six digits reach the network; "56000" or "56000a" go straight to Invalid.
        if (!(pincode.length == 6 && TextUtils.isDigitsOnly(pincode))) {
            updatePincodeState(PincodeValidationState.Invalid(pincode))
        } else {
            // Calls are not cancelled; a response is applied only if no newer pincode was entered
            // since its request started.
            viewModelScope.launch {
                try {
                    val response = apiService.getPincodeValidationResponse(pincode, pid)
                    if (requestId != pincodeRequestId) return@launch

                    // An unsuccessful response and a successful one without data both end as
                    // Failure.
                    if (response.success) {
                        if (response.data != null) {
                            updatePincodeState(
                                PincodeValidationState.Success(
                                    pincode,
                                    response.data ?: OrderValidationResponse()
                                )
                            )
                        } else {
                            updatePincodeState(PincodeValidationState.Failure(pincode))
                        }
                    } else {
                        updatePincodeState(PincodeValidationState.Failure(pincode))
                    }
                } catch (_: Exception) {
                    // Exceptions also pass the request-id check, so a stale failure cannot
                    // overwrite a newer result.
                    if (requestId == pincodeRequestId) {
                        updatePincodeState(PincodeValidationState.Failure(pincode))
                    }
                }
            }
        }
    }

    fun loadStudentAddress() {
        viewModelScope.launch {
            try {
                studentAddressResult.value = RequestResult.Loading("")
                val response = apiService.getStudentAddress()
                if (response != null) {
                    studentAddressResult.value = RequestResult.Success(response)
                } else {
                    studentAddressResult.value =
                        RequestResult.Error(Exception("No data"))
                }
            } catch (_: Exception) {
                // On failure, emit an empty address instead of an error
                val default = StudentDeliveryAddress()
                studentAddressResult.value = RequestResult.Success(
                    StudentAddressDataResponse(default)
                    )
            }
        }
    }

    /**
     * addressSaved becomes true only after the address post succeeds and returns an addressId. A
     * failed post or a missing id leaves the flag unchanged, and a thrown exception from either
     * call sets it to false.
     */
    fun saveAddress(addressData: StudentDeliveryAddress, goalId: String) {
        viewModelScope.launch {
            try {
                val response = apiService.postAddressData(addressData)

                if (response.success) {
                    val addressId = response.data?.addressId ?: return@launch

                    // The order is placed only for a non-blank goalId. Its response is not
                    // inspected, so the flag is still set to true unless the call throws.
                    if (!goalId.isBlank()) {
                        apiService.placeBookOrder(goalId, addressId)
                    }
                } else {
                    return@launch
                }
            } catch (e: Exception) {
                e.printStackTrace()
                addressSaved.value = false
                return@launch
            }

            try {
                addressSaved.value = true
            } catch (e: Exception) {
                e.printStackTrace()
                addressSaved.value = false
            }
        }
    }

    /**
     * Builds a fresh PincodeUiState each time, so any field not passed keeps PincodeUiState's
     * default value rather than the previous one.
     */
    fun updatePincodeState(pincodeValidationState: PincodeValidationState) {
        addressFormState.value = when (pincodeValidationState) {
            is PincodeValidationState.Success -> {
                val data = pincodeValidationState.data
                // Only this branch sets isDeliveryPossible to true and fills in city, state and
                // the "Change Pincode" CTA.
                if (data.isDeliveryPossible) {
                    PincodeUiState(
                        ctaText = "Change Pincode",
                        infoText = "Your Book(s) will be delivered in ${data.estimateDeliveryTime} working days",
                        lineInfoTextColor = BaseColors.deliverableColor(),
                        pincode = pincodeValidationState.pincode,
                        city = data.city,
                        state = data.state,
                        isDeliveryPossible = true
                    )
                } else {
                    PincodeUiState(
                        infoText = "Sorry, we do not ship to this pincode. Try another one.",
                        lineInfoTextColor = BaseColors.unserviceableColor(),
                        pincode = pincodeValidationState.pincode
                    )
                }
            }

            is PincodeValidationState.Loading -> {
                // The pincode is kept while loading so the field does not lose what the user
                // typed.
                PincodeUiState(
                    lineInfoTextColor = getDefaultLineColor(),
                    showCircularProgressIndicator = true,
                    pincode = pincodeValidationState.pincode
                )
            }

            is PincodeValidationState.Invalid -> {
                PincodeUiState(
                    lineInfoTextColor = getDefaultLineColor(),
                    pincode = pincodeValidationState.pincode
                )
            }

            is PincodeValidationState.Failure -> {
                PincodeUiState(
                    infoText = "Some Error Occurred",
                    lineInfoTextColor = BaseColors.errorColor(),
                    pincode = pincodeValidationState.pincode
                )
            }

            else -> {
                // Covers any other PincodeValidationState subtype with the default colour only.
                PincodeUiState(lineInfoTextColor = getDefaultLineColor())
            }
        }
    }

    /**
     * Every required text field must be non-empty, and the mobile number must be exactly ten
     * digits; "98765 4321" fails because of the space.
     */
    fun validateForm(deliveryAddress: StudentDeliveryAddress) {
        var valid = true

        if (deliveryAddress.fullName.isNullOrEmpty()) {
            valid = false
        }
        // The !! is reached only when isNullOrEmpty is false, because || evaluates left to right
        // and stops at the first true.
        if (deliveryAddress.mobileNo.isNullOrEmpty() || deliveryAddress.mobileNo!!.length != 10 || !TextUtils.isDigitsOnly(
                deliveryAddress.mobileNo
            )
        ) {
            valid = false
        }
        if (deliveryAddress.addressLine1.isNullOrEmpty()) {
            valid = false
        }
        if (deliveryAddress.addressLine2.isNullOrEmpty()) {
            valid = false
        }
        if (deliveryAddress.city.isNullOrEmpty()) {
            valid = false
        }
        if (deliveryAddress.state.isNullOrEmpty()) {
            valid = false
        }

        // The address pincode must equal the pincode last shown in the form state, so "560001"
        // against "560002" gives false. A null isDeliveryPossible passes the != false check.
        formValid.value =
            valid && deliveryAddress.pincode == addressFormState.value?.pincode && addressFormState.value?.isDeliveryPossible != false
    }
}
