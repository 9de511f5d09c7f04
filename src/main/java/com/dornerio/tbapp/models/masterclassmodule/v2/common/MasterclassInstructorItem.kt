package com.dornerio.tbapp.models.masterclassmodule.v2.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import yl.c_2

/** An instructor of a masterclass series or lesson. */
@Keep
data class MasterclassInstructorItem(
    @field:c_2("id") val id: String? = null,
    @field:c_2("image") val image: String? = null,
    @field:c_2("name") val name: String? = null,
    @field:c_2("photo") val photo: String? = null,
    @field:c_2("shortBio") val shortBio: String? = null,
    @field:c_2("fullBio") val fullBio: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(image)
        out.writeString(name)
        out.writeString(photo)
        out.writeString(shortBio)
        out.writeString(fullBio)
    }

    companion object CREATOR : Parcelable.Creator<MasterclassInstructorItem> {
        override fun createFromParcel(parcel: Parcel) = MasterclassInstructorItem(
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString()
        )

        override fun newArray(size: Int): Array<MasterclassInstructorItem?> = arrayOfNulls(size)
    }
}
