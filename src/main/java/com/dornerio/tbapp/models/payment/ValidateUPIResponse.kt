package com.dornerio.tbapp.models.payment

import yl.c_2

/**
 * The payload's data field arrives as validateUPIDetails; it is non-null.
 */
data class ValidateUPIResponse (
    val success: Boolean,
    val curTime: String,
    val message: String,
    @c_2("data")
    val validateUPIDetails: ValidateUPIDetails
)
