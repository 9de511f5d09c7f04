/*
 * Adapts an address callback into a function object; invoke routes through forwardAddress, which
 * passes the same address instance on unchanged.
 */
package address.presentation

import com.dornerio.tbapp.models.norreRen.StudentDeliveryAddress

internal class AddressCallbackForwarder(
    private val onAddress: (StudentDeliveryAddress) -> Unit
) : (StudentDeliveryAddress) -> Unit {
    fun forwardAddress(address: StudentDeliveryAddress) {
        onAddress(address)
    }
    override fun invoke(address: StudentDeliveryAddress) {
        forwardAddress(address)
    }
}
