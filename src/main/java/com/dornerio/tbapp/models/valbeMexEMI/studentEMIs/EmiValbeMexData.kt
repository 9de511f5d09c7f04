/*
 * Holds one EMI record that Gson parses from JSON and that moves between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must use the same field order: three
 * strings, then a presence flag with an inline ValbeMexDigioRes, then the string list, then type.
 * CREATOR rebuilds instances through that constructor.
 */
package com.dornerio.tbapp.models.valbeMexEMI.studentEMIs

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EmiValbeMexData(
    @SerializedName("_id")
    val id: String,
    val emiId: String,
    val status: String,
    val digioRes: ValbeMexDigioRes?,
    val dRPaymentIds: List<String>?,
    val type: String?
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel wrote them. The three non-null strings use !!,
     * so a parcel that writeToParcel did not produce throws a NullPointerException here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        // a leading int flags whether the digio response follows
        if (parcel.readInt() == 0) null else ValbeMexDigioRes.CREATOR.createFromParcel(parcel),
        parcel.createStringArrayList(),
        parcel.readString()
    )

    override fun writeToParcel(
        parcel: Parcel, flags: Int
    ) {
        parcel.writeString(id)
        parcel.writeString(emiId)
        parcel.writeString(status)
        // The flag lets a null digioRes round-trip; a nested ValbeMexDigioRes is written inline
        // without its own length.
        if (digioRes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            digioRes.writeToParcel(parcel, flags)
        }
        // writeStringList accepts null, and createStringArrayList reads it back as null, so a
        // missing dRPaymentIds survives the round trip.
        parcel.writeStringList(dRPaymentIds)
        parcel.writeString(type)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the Parcelable creator by the static name CREATOR. The string constants are
     * also stored here, so they are reached as EmiValbeMexData.STATUS_PENDING and similar.
     */
    companion object CREATOR : Parcelable.Creator<EmiValbeMexData> {
        override fun createFromParcel(parcel: Parcel): EmiValbeMexData {
            return EmiValbeMexData(parcel)
        }

        override fun newArray(size: Int): Array<EmiValbeMexData?> {
            return arrayOfNulls(size)
        }

        const val STATUS_PENDING = "pending"
        const val UPI_AUTO_PAY = "upiAutoPay"
    }

}
