package com.dornerio.tbapp.models.referral

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import yl.c_2

@Keep
data class ReferInformationItem(
        @c_2("discount") var discount: Int?,
        @c_2("image") var image: String?,
        @c_2("mode") var mode: Int?,
        @c_2("name") var name: String?,
        @c_2("paytmAmount") var paytmAmount: Int?,

        @c_2("sid") var sid: String?,
        @c_2("stage") var stage: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Each nullable Int is written as a presence flag (0 absent, 1 present) followed by the value
     * only when present, because a Parcel has no null Int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Example: discount null writes one int 0; discount 15 writes 1 then 15.
        if (discount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(discount!!)
        }
        writeString(image)
        if (mode == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(mode!!)
        }
        writeString(name)
        if (paytmAmount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(paytmAmount!!)
        }
        writeString(sid)
        writeString(stage)
    }

    /**
     * Reads must mirror writeToParcel exactly: flag, then value only when the flag is non-zero. A
     * flag of 0 yields null and consumes no value slot.
     */
    companion object CREATOR : Parcelable.Creator<ReferInformationItem> {
        override fun createFromParcel(parcel: Parcel): ReferInformationItem {
            return ReferInformationItem(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ReferInformationItem?> {
            return arrayOfNulls(size)
        }
    }
}
