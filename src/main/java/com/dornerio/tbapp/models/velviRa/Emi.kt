/*
 * Describes one EMI plan: payment frequency, split, amounts, grace period and a list of payment
 * structures. Gson maps it with the keys _id, payments and offer renamed, and it passes between
 * components as a Parcelable. totalAmount and isSelected are mutable, so a plan can be adjusted or
 * marked as chosen after creation. writeToParcel and the secondary constructor must keep the same
 * field order.
 */
package com.dornerio.tbapp.models.velviRa

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Emi(
    @SerializedName("_id") val emiId: String,
    val frequency: Int,
    val raisePercentage: Int,
    val split: Int,
    var totalAmount: Int,
    val mode: String,
    val totalCost: Int = totalAmount,
    @SerializedName("payments") val emiPaymentStructures: List<EMIPaymentStructure>,
    val gracePeriod: Int,
    var isSelected: Boolean,
    @SerializedName("offer") val emiPlanId: String? = null
) : Parcelable {
    /**
     * List(n) runs its builder n times in order, so payment structures are read back in the
     * sequence they were written after their count.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        List(parcel.readInt()) { EMIPaymentStructure.CREATOR.createFromParcel(parcel) },
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(emiId)
        parcel.writeInt(frequency)
        parcel.writeInt(raisePercentage)
        parcel.writeInt(split)
        parcel.writeInt(totalAmount)
        parcel.writeString(mode)
        // totalCost defaults to the totalAmount passed to the constructor and is written on its
        // own. If totalAmount later changes from 10000 to 12000, the pair still round-trips as
        // 12000 and 10000.
        parcel.writeInt(totalCost)
        // The count goes first so the constructor knows how many structures to read; an empty list
        // writes 0 and reads back empty.
        parcel.writeInt(emiPaymentStructures.size)
        emiPaymentStructures.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(gracePeriod)
        // Any non-zero int reads back as true.
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeString(emiPlanId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Emi> {
        /**
         * Declared on CREATOR, so it is reached as Emi.MODE_ENACH.
         */
        const val MODE_ENACH = "enach"

        override fun createFromParcel(parcel: Parcel): Emi {
            return Emi(parcel)
        }

        override fun newArray(size: Int): Array<Emi?> {
            return arrayOfNulls(size)
        }
    }
}
