/*
 * An id and title pair for a series tag, parsed by Gson and passed through a Parcel by hand.
 */
package com.dornerio.tbapp.models.masterclassmodule.v2.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** An activity tag of a masterclass series (e.g. "Live"). */
@Keep
data class MasterclassSeriesActivityTag(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("title") val title: String? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes id then title, and createFromParcel reads them in that order, so both sides must
     * change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<MasterclassSeriesActivityTag> {
        override fun createFromParcel(parcel: Parcel) =
            MasterclassSeriesActivityTag(parcel.readString(), parcel.readString())

        /**
         * Supplies the null-filled typed array that the Parcelable creator contract requires.
         */
        override fun newArray(size: Int): Array<MasterclassSeriesActivityTag?> = arrayOfNulls(size)
    }
}
