/*
 * Top-level transactions response holding the server time string, a success flag and the Data that
 * wraps the transaction list, each of which may be null.
 */
package com.dornerio.tbapp.models.payment.transaction

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TransactionData(
        @SerializedName("curTime")
        val curTime: String?,
        @SerializedName("data")
        val data: Data?,
        @SerializedName("success")
        val success: Boolean?
)
