package com.dornerio.tbapp.models

import androidx.annotation.Keep

/** Opens the receipt of one payment transaction. */
@Keep
data class TransactionRecieptBundle(val transId: String)
