/*
 * Gson model of one payment: JSON "_id" maps to id, with an integer amountToPay and a dueOn
 * string.
 */
package com.dornerio.tbapp.models.valbeMexEMI.emiPreview

import com.google.gson.annotations.SerializedName

data class EmiPaymentsData(
    @SerializedName("_id")
    val id : String,
    val amountToPay : Int,
    val dueOn : String
)
