/*
 * Carries one test series entry as a Parcelable, with an id, a name, an optional test count,
 * highlights and a photo. writeToParcel and createFromParcel must handle the fields in the same
 * order.
 */
package com.dornerio.tbapp.base_tb_super.ui.fragments.testSeries.allTestSeries.models

import android.os.Parcel
import android.os.Parcelable

data class SelbeBexListItemModel(
    val testSeriesId: String,
    val testSeriesName: String,
    val testsCount: String?,
    val highlights: List<String>?,
    val photo: String?,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SelbeBexListItemModel> {
        /**
         * Reads the fields in write order. The first two use !!, so a null id or name in the
         * parcel throws a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): SelbeBexListItemModel {
            return SelbeBexListItemModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SelbeBexListItemModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(testSeriesId)
        parcel.writeString(testSeriesName)
        parcel.writeString(testsCount)
        // Written as a string list so that createStringArrayList can restore it, and null stays
        // null.
        parcel.writeStringList(highlights)
        parcel.writeString(photo)
    }

    override fun describeContents(): Int {
        // Returns 0 because the parcel holds no file descriptors.
        return 0
    }
}
