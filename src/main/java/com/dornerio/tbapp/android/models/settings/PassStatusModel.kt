/*
 * Three optional text fields, each defaulting to an empty string rather than null.
 */
package com.dornerio.tbapp.android.models.settings

import androidx.annotation.Keep

@Keep
data class PassStatusModel(
    val daysRemaining: String? = "",
    val expiryDate: String? = "",
    val renewOrBuy: String? = ""
)
