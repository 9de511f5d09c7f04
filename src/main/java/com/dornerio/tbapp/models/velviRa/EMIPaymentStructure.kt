/*
 * A hand-written Parcelable for one EMI instalment: eight integer terms, two strings, an
 * instalment number and the last flag, all written in declaration order.
 */
package com.dornerio.tbapp.models.velviRa

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * One payment of an EMI plan as the server sends it; status, dueOn, installmentNo and last are
 * filled on the device when the schedule is shown.
 */
@Keep
data class EMIPaymentStructure(
    var amount: Int = 0,
    var minCost: Int = 0,
    var passDays: Int = 0,
    val daysOffSet: Int = 0,
    val itemAmount: Int = 0,
    val pending: Int = 0,
    val backwardsTermsDiscount: Int = 0,
    val itemType: Int = 0,
    var status: String = "",
    var dueOn: String = "",
    var installmentNo: Int = 0,
    var last: Boolean = false
) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes: eight ints, the status and due-date
     * strings, the instalment number, then last as an int where any non-zero value means true.
     * Changing one order without the other shifts and misreads every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This sequence is the parcel's layout; the constructor above must read the same fields in
        // the same order.
        parcel.writeInt(amount)
        parcel.writeInt(minCost)
        parcel.writeInt(passDays)
        parcel.writeInt(daysOffSet)
        parcel.writeInt(itemAmount)
        parcel.writeInt(pending)
        parcel.writeInt(backwardsTermsDiscount)
        parcel.writeInt(itemType)
        // A null string read back becomes an empty string, which matches these non-null defaults.
        parcel.writeString(status)
        parcel.writeString(dueOn)
        parcel.writeInt(installmentNo)
        // The boolean is written as 1 or 0 because the constructor reads it with readInt.
        parcel.writeInt(if (last) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EMIPaymentStructure> {
        override fun createFromParcel(parcel: Parcel): EMIPaymentStructure = EMIPaymentStructure(parcel)

        override fun newArray(size: Int): Array<EMIPaymentStructure?> = arrayOfNulls(size)
    }
}
