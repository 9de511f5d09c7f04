/*
 * Gson reads this result of checking a UPI address, filling customerName from the JSON key
 * customer_name.
 */
package com.dornerio.tbapp.models.payment

import com.google.gson.annotations.SerializedName

data class ValidateUPIDetails(
    val vpa: String,
    val status: String,
    @SerializedName("customer_name")
    val customerName: String
)
