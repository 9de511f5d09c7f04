package com.dornerio.tbapp.models.calveDex

import androidx.annotation.Keep
import com.dornerio.tbapp.models.velviRa.Emi

/** The EMI plans of a program's pricing card, with the program's total cost. */
@Keep
data class PricingAndEmiDataModel(
    val data: MutableList<Emi>,
    val totalCost: Int
)
