package com.dornerio.tbapp.models.payment

import yl.c_2

/**
 * The annotation maps customer_name in the payload onto customerName.
 */
data class ValidateUPIDetails(
    val vpa: String,
    val status: String,
    @c_2("customer_name")
    val customerName: String
)
