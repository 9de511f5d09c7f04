/*
 * Holds a delivery address; only addressId is read-only, so every other field can be changed after
 * creation.
 */
package com.dornerio.tbapp.models.norreRen

data class StudentDeliveryAddress(
    val addressId: String = "",
    var fullName: String = "",
    var mobileNo: String = "",
    var addressLine1: String = "",
    var addressLine2: String = "",
    var landmark: String = "",
    var city: String = "",
    var state: String = "",
    var pincode: String = ""
)
