/*
 * A series' list of days plus start and end strings, parsed by Gson and written to a Parcel in a
 * fixed order.
 */
package com.dornerio.tbapp.models.masterclassmodule.v2.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The week days a series runs on and its start and end. */
@Keep
data class MasterclassSeriesSchedule(
    @field:SerializedName("days") val days: List<String>? = null,
    @field:SerializedName("from") val startsAt: String? = null,
    @field:SerializedName("to") val endsAt: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeStringList stores the list's length and then each string, and a null list is
        // written as a marker, so createStringArrayList returns null for it rather than an empty
        // list.
        out.writeStringList(days)
        out.writeString(startsAt)
        out.writeString(endsAt)
    }

    companion object CREATOR : Parcelable.Creator<MasterclassSeriesSchedule> {
        override fun createFromParcel(parcel: Parcel) = MasterclassSeriesSchedule(
            parcel.createStringArrayList(), parcel.readString(), parcel.readString()
        )

        override fun newArray(size: Int): Array<MasterclassSeriesSchedule?> = arrayOfNulls(size)
    }
}
