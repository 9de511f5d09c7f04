/*
 * Carries one class section's module progress through Android parcels by writing and reading its
 * two fields in a fixed order.
 */
package com.dornerio.tbapp.models.ixbeVex.modulesList

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** The progress of one section of a class: the progress of each of its modules. */
data class ClassProgressSections(
        @SerializedName("_id") val id: String?,
        val modules: List<ClassProgressModules>?
) : Parcelable {
    /**
     * Reads id, then modules, the same order writeToParcel writes them; changing the order on one
     * side only garbles the read.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.createTypedArrayList(ClassProgressModules.CREATOR))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeTypedList(modules)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so Android's Parcelable machinery finds it to rebuild sections and arrays of
     * them.
     */
    companion object CREATOR : Parcelable.Creator<ClassProgressSections> {
        override fun createFromParcel(parcel: Parcel): ClassProgressSections = ClassProgressSections(parcel)
        override fun newArray(size: Int): Array<ClassProgressSections?> = arrayOfNulls(size)
    }
}
