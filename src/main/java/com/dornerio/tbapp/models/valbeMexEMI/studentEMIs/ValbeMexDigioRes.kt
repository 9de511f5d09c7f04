/*
 * Holds an optional response that Gson parses, with the snake_case keys mandate_id and
 * mandate_details mapped. EmiValbeMexData writes it inline into its own parcel, so both sides here
 * must match: five strings first, then a flag, then the MandateDetails content.
 */
package com.dornerio.tbapp.models.valbeMexEMI.studentEMIs

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ValbeMexDigioRes(
    val id: String,
    @SerializedName("mandate_id")
    val mandateId: String?,
    val state: String,
    val type: String?,
    val mode: String?,
    @SerializedName("mandate_details")
    val mandateDetails: MandateDetails?
) : Parcelable {
    /**
     * Reads five strings in write order. id and state use !! because writeToParcel always writes
     * them non-null. After a flag of 1, exactly three strings go into MandateDetails, so
     * MandateDetails.writeToParcel must write exactly three strings in that order. Otherwise the
     * parent's dRPaymentIds and type are read from the wrong positions.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        // a leading int flags whether the details follow
        if (parcel.readInt() == 0) null else MandateDetails(parcel.readString(), parcel.readString(), parcel.readString())
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(mandateId)
        parcel.writeString(state)
        parcel.writeString(type)
        parcel.writeString(mode)
        if (mandateDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mandateDetails.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * EmiValbeMexData calls this to read the object inline, right after its own presence flag.
     */
    companion object CREATOR: Parcelable.Creator<ValbeMexDigioRes> {
        override fun createFromParcel(parcel: Parcel): ValbeMexDigioRes {
            return ValbeMexDigioRes(parcel)
        }

        override fun newArray(size: Int): Array<ValbeMexDigioRes?> {
            return arrayOfNulls(size)
        }
    }
}
