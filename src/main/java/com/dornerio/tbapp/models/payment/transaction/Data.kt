/*
 * Wraps the transactions list found under the response's data key.
 */
package com.dornerio.tbapp.models.payment.transaction

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Data(
        @SerializedName("transactions")
        val transactions: List<Transaction>?
)
