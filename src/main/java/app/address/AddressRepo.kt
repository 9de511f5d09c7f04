/*
 * Wraps the order API calls for delivery addresses, pincode validation and book orders, running
 * each network call on ioDispatcher from BaseRepo. getStudentAddress is the only method that
 * reshapes data. It falls back to an empty address when the fetch fails or returns nothing. It
 * then fills a blank name and mobile number from AppPrefs before wrapping the result in a response
 * object.
 */
package app.address

import app.api2.OrderApi
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.common.OrderValidationResponse
import com.dornerio.tbapp.models.norreRen.StudentAddressDataResponse
import com.dornerio.tbapp.models.norreRen.StudentDeliveryAddress
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.withContext

class AddressRepo: BaseRepo() {

    private val addressService = getRetrofit().create(OrderApi::class.java)

    suspend fun getPincodeValidationResponse(
        pincode: String,
        courseId: String
    ): BaseResponse<OrderValidationResponse> = withContext(ioDispatcher) {
        addressService.getOrderValidationResponse(pincode, courseId)
    }

    suspend fun getStudentAddress(): StudentAddressDataResponse {
        var data: StudentDeliveryAddress? = null
        try {
            // Any exception from the fetch is swallowed, so a failed request is treated like an
            // absent address.
            data = withContext(ioDispatcher) { addressService.getStudentDeliveryAddress() }.data
        } catch (e: Exception) {}
        //If student address is not present, get generic biodata details
        if (data == null) {
            data = StudentDeliveryAddress()
        }
        data.apply {
            if (this.fullName.isNullOrEmpty()) {
                this.fullName = AppPrefs.getDecryptedName()
            }
            if (this.mobileNo.isNullOrEmpty()) {
                var mobileNo = AppPrefs.mobile
                // Keeps the first 10 characters, so a 12-character stored number loses its last
                // two.
                if (mobileNo.length > 10) {
                    mobileNo = mobileNo.substring(0, 10)
                }
                this.mobileNo = mobileNo
            }
            // The !! holds because the branch above assigns mobileNo whenever it was null or
            // empty.
            this.mobileNo = this.mobileNo!!.trim()
        }
        return StudentAddressDataResponse(data)
    }

    suspend fun placeBookOrder(courseId: String, addressId: String) = withContext(ioDispatcher) {
        addressService.placeBookOrder(courseId, addressId)
    }

    suspend fun postAddressData(studentAddress: StudentDeliveryAddress): BaseResponse<StudentDeliveryAddress?> =
        withContext(ioDispatcher) { addressService.addDeliveryAddress(studentAddress) }
}
