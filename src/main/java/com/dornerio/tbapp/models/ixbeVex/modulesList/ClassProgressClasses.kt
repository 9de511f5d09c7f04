/*
 * Parcelable model of one class's progress, with the JSON key _id mapped to id; Android rebuilds
 * it through the CREATOR companion, which calls the Parcel constructor.
 */
package com.dornerio.tbapp.models.ixbeVex.modulesList

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ClassProgressClasses(
        @SerializedName("_id") val id: String?,
        val classId: String?,
        val sid: String?,
        val sections: List<ClassProgressSections>?,
        val lastActivity: LastActivity?
): Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createTypedArrayList(ClassProgressSections.CREATOR),
            parcel.readParcelable(LastActivity::class.java.classLoader)) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(classId)
        parcel.writeString(sid)
        // Written as a typed list so the constructor can rebuild it with
        // ClassProgressSections.CREATOR; a null list reads back as null.
        parcel.writeTypedList(sections)
        parcel.writeParcelable(lastActivity, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClassProgressClasses> {
        override fun createFromParcel(parcel: Parcel): ClassProgressClasses {
            return ClassProgressClasses(parcel)
        }

        override fun newArray(size: Int): Array<ClassProgressClasses?> {
            return arrayOfNulls(size)
        }
    }
}
