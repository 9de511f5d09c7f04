/*
 * Describes an instructor as six optional strings parsed by Gson and made Parcelable by hand.
 * writeToParcel and createFromParcel must agree on field order, since the Parcel holds the values
 * without their names.
 */
package com.dornerio.tbapp.models.masterclassmodule.v2.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** An instructor of a masterclass series or lesson. */
@Keep
data class MasterclassInstructorItem(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("image") val image: String? = null,
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("photo") val photo: String? = null,
    @field:SerializedName("shortBio") val shortBio: String? = null,
    @field:SerializedName("fullBio") val fullBio: String? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The order here is id, image, name, photo, shortBio, fullBio, and it must match the
     * positional reads in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(image)
        out.writeString(name)
        out.writeString(photo)
        out.writeString(shortBio)
        out.writeString(fullBio)
    }

    companion object CREATOR : Parcelable.Creator<MasterclassInstructorItem> {
        /**
         * Reads the six strings positionally into the constructor, and a null written for any
         * field reads back as null.
         */
        override fun createFromParcel(parcel: Parcel) = MasterclassInstructorItem(
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString()
        )

        override fun newArray(size: Int): Array<MasterclassInstructorItem?> = arrayOfNulls(size)
    }
}
