/*
 * Carries a purchase's goal and the choices from a deeplink between Android components as a
 * Parcelable. writeToParcel writes the six strings in declaration order, and the Parcel
 * constructor reads them back in that same order, so reordering either side swaps values between
 * properties.
 */
package com.dornerio.tbapp.models.payment

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/** The goal a purchase is for, and the pay mode and partners a deeplink asked for. */
@Keep
data class PurchaseGoalBundle(
    val goalId: String,
    val goalName: String,
    val validity: String,
    val alnoLiaType: String,
    val payMode: String,
    val partners: String
) : Parcelable {

    /**
     * Every property is non-null, so a null read becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(goalId)
        parcel.writeString(goalName)
        parcel.writeString(validity)
        parcel.writeString(alnoLiaType)
        parcel.writeString(payMode)
        parcel.writeString(partners)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PurchaseGoalBundle> {
        override fun createFromParcel(parcel: Parcel): PurchaseGoalBundle = PurchaseGoalBundle(parcel)

        override fun newArray(size: Int): Array<PurchaseGoalBundle?> = arrayOfNulls(size)
    }
}
