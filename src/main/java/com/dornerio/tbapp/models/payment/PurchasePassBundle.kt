/*
 * Passes the deeplink's pay mode and partners between Android components as a Parcelable; payMode
 * is written first and partners second, and the Parcel constructor reads them in that order.
 */
package com.dornerio.tbapp.models.payment

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/** The pay mode and partners a deeplink asked for when buying a pass. */
@Keep
data class PurchasePassBundle(
    val payMode: String,
    val partners: String
) : Parcelable {

    /**
     * A null read falls back to an empty string to fit the non-null properties.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(payMode)
        parcel.writeString(partners)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PurchasePassBundle> {
        override fun createFromParcel(parcel: Parcel): PurchasePassBundle = PurchasePassBundle(parcel)

        override fun newArray(size: Int): Array<PurchasePassBundle?> = arrayOfNulls(size)
    }
}
