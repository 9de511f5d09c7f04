/*
 * A Parcelable holding one coupon code string, written and read by hand.
 */
package com.dornerio.tbapp.models.velviRa

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep


/** The coupon applied to an EMI request, by its code. */
@Keep
data class EMICoupon(val code: String) : Parcelable {

    /**
     * Reads back the single written string; a null becomes an empty string, since code cannot be
     * null.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
    }

    override fun describeContents(): Int = 0

    /**
     * The creator lets Android rebuild instances and arrays from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<EMICoupon> {
        override fun createFromParcel(parcel: Parcel): EMICoupon = EMICoupon(parcel)

        override fun newArray(size: Int): Array<EMICoupon?> = arrayOfNulls(size)
    }
}
