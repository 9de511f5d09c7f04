/*
 * Right, wrong and skipped counts of a module attempt, parcelled by hand in a fixed order.
 */
package com.dornerio.tbapp.models.ixbeVex.modulesList

import android.os.Parcel
import android.os.Parcelable

/** How many questions of an attempted module were right, wrong and skipped. */
data class AttemptInfo(
        val correct: Int?,
        val incorrect: Int?,
        val skipped: Int?
) : Parcelable {
    /**
     * Reads the three values back in the order writeToParcel wrote them; readValue restores a null
     * count as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Int::class.java.classLoader) as Int?)

    /**
     * writeValue tags each value with its type, so null counts survive the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(correct)
        parcel.writeValue(incorrect)
        parcel.writeValue(skipped)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR, as Parcelable requires for reading instances back.
     */
    companion object CREATOR : Parcelable.Creator<AttemptInfo> {
        override fun createFromParcel(parcel: Parcel): AttemptInfo = AttemptInfo(parcel)
        override fun newArray(size: Int): Array<AttemptInfo?> = arrayOfNulls(size)
    }
}
