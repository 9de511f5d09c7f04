/*
 * Gson model of a preview that maps JSON "_id" to id and the "payments" array to a list of
 * EmiPaymentsData; @Keep protects the class from code shrinking.
 */
package com.dornerio.tbapp.models.valbeMexEMI.emiPreview

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EmiPreviewData(
    @SerializedName("_id")
    val id: String,
    @SerializedName("payments")
    val emiPaymentStructures: List<EmiPaymentsData>
)
