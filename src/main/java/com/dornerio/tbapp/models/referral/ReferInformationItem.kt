/*
 * Carries one referral entry mapped from JSON by Gson and passes it between Android components as
 * a Parcelable. Each nullable Int is written as a presence flag (0 for null, 1 followed by the
 * value), while strings go straight through writeString. createFromParcel reads the same sequence
 * back in constructor order.
 */
package com.dornerio.tbapp.models.referral

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ReferInformationItem(
        @SerializedName("discount") var discount: Int?,
        @SerializedName("image") var image: String?,
        @SerializedName("mode") var mode: Int?,
        @SerializedName("name") var name: String?,
        @SerializedName("paytmAmount") var paytmAmount: Int?,

        @SerializedName("sid") var sid: String?,
        @SerializedName("stage") var stage: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Example: a null discount writes only 0, while a discount of 15 writes 1 and then 15, so
        // the reader knows whether a second int follows.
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
