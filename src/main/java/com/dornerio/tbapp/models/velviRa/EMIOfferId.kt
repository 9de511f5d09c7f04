/*
 * A Parcelable holding one offer id. JSON maps it from the key _id, while the parcel stores just
 * the id string.
 */
package com.dornerio.tbapp.models.velviRa

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/** The offer an EMI request is made under, by its id. */
@Keep
data class EMIOfferId(@SerializedName("_id") val id: String) : Parcelable {

    /**
     * Reads back the one written string; a null becomes an empty string, because id cannot be
     * null.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
    }

    override fun describeContents(): Int = 0

    /**
     * The creator lets Android rebuild instances and arrays from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<EMIOfferId> {
        override fun createFromParcel(parcel: Parcel): EMIOfferId = EMIOfferId(parcel)

        override fun newArray(size: Int): Array<EMIOfferId?> = arrayOfNulls(size)
    }
}
