/*
 * Function object that hands each address it receives to the wrapped callback through forward;
 * invoking it and calling forward behave identically.
 */
package address.presentation

import com.dornerio.tbapp.models.norreRen.StudentDeliveryAddress

internal class AddressForwarder(
    private val onAddress: (StudentDeliveryAddress) -> Unit
) : (StudentDeliveryAddress) -> Unit {
    fun forward(address: StudentDeliveryAddress) {
        onAddress(address)
    }
    override fun invoke(address: StudentDeliveryAddress) {
        forward(address)
    }
}
