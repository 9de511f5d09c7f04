/*
 * Holds one instalment plan as Gson parses it and lets the plan be placed in a Parcel.
 * writeToParcel writes the twelve properties in constructor order, and CREATOR reads them back by
 * position in exactly that order with matching types: five strings, an int, two doubles, an int, a
 * string list, a generic list and a final string. Adding or moving a property means changing both
 * sides together.
 */
package com.dornerio.tbapp.models.payment.instalment

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A student's instalment plan for a product: its payments, which are due, and how much is paid and
 * pending. Parcelable by hand (others write it into their own parcels), so both orders must match.
 */
@Keep
data class InstalmentDetails(
    @field:SerializedName("_id") val _id: String? = null,
    @field:SerializedName("productId") val productId: String = "",
    @field:SerializedName("productName") val productName: String? = null,
    @field:SerializedName("status") val status: String? = null,
    @field:SerializedName("interval") val interval: String? = null,
    @field:SerializedName("gracePeriod") val gracePeriod: Int = 0,
    @field:SerializedName("paidAmount") val paidAmount: Double = 0.0,
    @field:SerializedName("pendingAmount") val pendingAmount: Double = 0.0,
    @field:SerializedName("totalAmountToPay") val totalAmountToPay: Int = 0,
    @field:SerializedName("duePayments") val duePayments: List<String> = emptyList(),
    @field:SerializedName("instalmentPayments") val instalmentPayments: List<Instalment> = emptyList(),
    @field:SerializedName("emiPlanId") val emiPlanId: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(productId)
        parcel.writeString(productName)
        parcel.writeString(status)
        parcel.writeString(interval)
        parcel.writeInt(gracePeriod)
        parcel.writeDouble(paidAmount)
        parcel.writeDouble(pendingAmount)
        parcel.writeInt(totalAmountToPay)
        parcel.writeStringList(duePayments)
        // writeList stores each element with its type, so the Instalment values must be ones
        // Parcel.writeValue accepts; reading them back uses Instalment's class loader.
        parcel.writeList(instalmentPayments)
        parcel.writeString(emiPlanId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InstalmentDetails> {
            // Reads in the order writeToParcel wrote. A null productId becomes an empty string; a
            // missing string list, or a read result that is not a List, becomes an empty list; the
            // instalment list is cast to List<Instalment> without checking its elements.
            override fun createFromParcel(parcel: Parcel): InstalmentDetails = InstalmentDetails(
                parcel.readString(),
                parcel.readString() ?: "",
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.createStringArrayList() ?: emptyList(),
                @Suppress("DEPRECATION", "UNCHECKED_CAST")
                (parcel.readArrayList(Instalment::class.java.classLoader) as? List<Instalment>) ?: emptyList(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<InstalmentDetails?> = arrayOfNulls(size)
        }
    }
}
