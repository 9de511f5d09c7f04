/*
 * Parcelable record of one module's progress, holding id, status, completion text, attempt details
 * and marks, rebuilt from a Parcel by the CREATOR companion.
 */
package com.dornerio.tbapp.models.ixbeVex.modulesList

import android.os.Parcel
import android.os.Parcelable

data class ClassProgressModules(
        val id: String?,
        val status: String?,
        val completedOn: String?,
        val attemptInfo: AttemptInfo?,
        val marks: Float
): Parcelable {
    /**
     * Read order must match writeToParcel: three strings, the attempt details, then the marks
     * float.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(AttemptInfo::class.java.classLoader),
            parcel.readFloat()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(status)
        parcel.writeString(completedOn)
        // writeParcelable records the class name, so the constructor reads it with a class loader
        // that can find AttemptInfo.
        parcel.writeParcelable(attemptInfo, flags)
        parcel.writeFloat(marks)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClassProgressModules> {
        override fun createFromParcel(parcel: Parcel): ClassProgressModules {
            return ClassProgressModules(parcel)
        }

        override fun newArray(size: Int): Array<ClassProgressModules?> {
            return arrayOfNulls(size)
        }
    }
}
