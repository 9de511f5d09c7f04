/*
 * One EMI row with its date, amount and number, all stored as strings.
 */
package com.dornerio.tbapp.models.valbeMexEmiPreview

data class ValbeMexEMIDetail(
    val emiDate : String,
    val emiAmount : String,
    val emiNumber : String
)
