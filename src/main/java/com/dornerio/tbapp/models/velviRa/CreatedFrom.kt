/*
 * A Parcelable holding one source string, written and read by hand.
 */
package com.dornerio.tbapp.models.velviRa

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep


/** Where an EMI request was made (e.g. "online"). */
@Keep
data class CreatedFrom(val source: String) : Parcelable {

    /**
     * Reads the single string written below; a null read becomes an empty string, because source
     * cannot be null.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(source)
    }

    override fun describeContents(): Int = 0

    /**
     * The creator lets Android rebuild instances and arrays from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<CreatedFrom> {
        override fun createFromParcel(parcel: Parcel): CreatedFrom = CreatedFrom(parcel)

        override fun newArray(size: Int): Array<CreatedFrom?> = arrayOfNulls(size)
    }
}
