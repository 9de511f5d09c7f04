/*
 * Carries the parameters for the all-doubts screen as a Parcelable data class. Only entityType has
 * no default, so callers must always supply it. writeToParcel and the parcel constructor pass
 * values by position, so the two must list the fields in the same order.
 */
package com.dornerio.tbapp.base_doubt.allDoubt

import android.os.Parcel
import android.os.Parcelable

data class AllDoubtsBundle(
    val productId: String = "",
    val pageType: String = "",
    val entityType:String,
    val type: String = "",
    val isFromMainsAnswerWriting: Boolean = false,
    val isFromSuperPostPurchase: Boolean = false,
    val goalId: String = "",
    val goalName: String = "",
    val screen: String = "",
    val answerWritingCategory: String = "",

) : Parcelable {
    // Only the first four fields are parcelled; the rest fall back to their defaults.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    /**
     * Writes the strings in the exact order the parcel constructor reads them back. Reordering
     * either side would silently swap values between fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(pageType)
        parcel.writeString(entityType)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework can find it when it rebuilds the bundle from a
     * parcel.
     */
    companion object CREATOR : Parcelable.Creator<AllDoubtsBundle> {
        override fun createFromParcel(parcel: Parcel): AllDoubtsBundle {
            return AllDoubtsBundle(parcel)
        }

        override fun newArray(size: Int): Array<AllDoubtsBundle?> {
            return arrayOfNulls(size)
        }
    }

}
