/*
 * Carries two boolean flags between Android components as a hand-written Parcelable, writing each
 * flag as an int and reading the flags back in the same order.
 */
package com.dornerio.tbapp.models.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DoubtOneToOneEnableModel(
    val changeReportToDoubt: Boolean,
    val showOneOnOneDoubtSection: Boolean,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each flag becomes 1 or 0; createFromParcel must read them in this exact order, or the
        // two flags would swap.
        out.writeInt(if (changeReportToDoubt) 1 else 0)
        out.writeInt(if (showOneOnOneDoubtSection) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<DoubtOneToOneEnableModel> {
        override fun createFromParcel(parcel: Parcel): DoubtOneToOneEnableModel {
            return DoubtOneToOneEnableModel(
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DoubtOneToOneEnableModel?> {
            return arrayOfNulls(size)
        }
    }
}
