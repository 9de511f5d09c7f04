/*
 * Wraps a single delivery address, which is null when none arrives.
 */
package com.dornerio.tbapp.models.norreRen

data class StudentAddressDataResponse(
    val deliveryAddress: StudentDeliveryAddress? = null
)
