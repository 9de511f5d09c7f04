/*
 * Parcels the last opened module's id and its time as two strings.
 */
package com.dornerio.tbapp.models.ixbeVex.modulesList

import android.os.Parcel
import android.os.Parcelable

/** The module of a class the student opened last, and when. */
data class LastActivity(
        val moduleId: String?,
        val on: String?
) : Parcelable {
    /**
     * Reads moduleId, then on, matching writeToParcel's order; either may be null.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(moduleId)
        parcel.writeString(on)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so Android's Parcelable lookup finds it.
     */
    companion object CREATOR : Parcelable.Creator<LastActivity> {
        override fun createFromParcel(parcel: Parcel): LastActivity = LastActivity(parcel)
        override fun newArray(size: Int): Array<LastActivity?> = arrayOfNulls(size)
    }
}
