/*
 * Parcelable wrapper pairing a class's progress, read from the JSON key "class", with a module
 * count; the CREATOR companion rebuilds it from a Parcel.
 */
package com.dornerio.tbapp.models.ixbeVex.modulesList

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ClassProgressData(
        @SerializedName("class") val classes: ClassProgressClasses?,
        val moduleCount: Int
): Parcelable {
    /**
     * Reads the nested progress object first and then the count, mirroring the order in
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(ClassProgressClasses::class.java.classLoader),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(classes, flags)
        // moduleCount is a non-null Int, so no null marker is written.
        parcel.writeInt(moduleCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClassProgressData> {
        override fun createFromParcel(parcel: Parcel): ClassProgressData {
            return ClassProgressData(parcel)
        }

        override fun newArray(size: Int): Array<ClassProgressData?> {
            return arrayOfNulls(size)
        }
    }
}
