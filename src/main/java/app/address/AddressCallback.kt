/*
 * Declares the callback that delivers a loaded student delivery address.
 */
package app.address

import com.dornerio.tbapp.models.norreRen.StudentDeliveryAddress

interface AddressCallback {
    fun onAddressReady(studentData: StudentDeliveryAddress)
}
