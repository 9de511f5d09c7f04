package com.dornerio.tbapp.models.payment.instalment

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/** One payment of an instalment plan: when it is due, what it costs and whether it is paid. */
@Keep
@Parcelize
data class Instalment(
    @field:SerializedName("instalmentId") val instalmentId: String? = null,
    @field:SerializedName("status") val status: String? = null,
    @field:SerializedName("dueOn") val dueOn: String? = null,
    @field:SerializedName("amount") val amount: Double = 0.0,
    @field:SerializedName("minCost") val minCost: Double = 0.0,
    @field:SerializedName("passDays") val passDays: Int = 0,
    @field:SerializedName("amountToPay") val amountToPay: Double = 0.0,
    @field:SerializedName("installmentNumber") val installmentNumber: Int = 0
) : Parcelable {

    /**
     * How a payment list shows this instalment, worked out on the device from its due date and
     * status (EmiRepositoryImpl): its group, the stroke that joins it to its neighbours, its status
     * and alert lines, and whether it is the last row. Not sent by the server, not parcelled.
     */
    @IgnoredOnParcel
    var statusType: StatusType? = null

    @IgnoredOnParcel
    var strokeDirection: StrokeEnum = StrokeEnum.NONE

    @IgnoredOnParcel
    var statusMsg: String = ""

    @IgnoredOnParcel
    var alertMsg: String = ""

    @IgnoredOnParcel
    var last: Boolean = false

    /** The group an instalment row belongs to: paid, overdue, due within days, or due on a date. */
    enum class StatusType { Paid, Overdue, Due, DueOn }

    /**
     * Which edges of its group's outline a row draws: a row alone, the top, sides or bottom of a
     * group of rows with the same status, or none.
     */
    enum class StrokeEnum { ALONE, TOP, SIDE, BOTTOM, NONE }
}
