package com.dornerio.tbapp.models.payment.instalment

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import yl.c_2

/** One payment of an instalment plan: when it is due, what it costs and whether it is paid. */
@Keep
@Parcelize
data class Instalment(
    @field:c_2("instalmentId") val instalmentId: String? = null,
    @field:c_2("status") val status: String? = null,
    @field:c_2("dueOn") val dueOn: String? = null,
    @field:c_2("amount") val amount: Double = 0.0,
    @field:c_2("minCost") val minCost: Double = 0.0,
    @field:c_2("passDays") val passDays: Int = 0
) : Parcelable
