/*
 * Holds one subject entry that Gson fills from JSON, with chaptersCount read from the
 * "sectionCount" key, and flattens it into an Android Parcel so it can be passed between
 * components. writeToParcel and CREATOR.createFromParcel must stay in lockstep: both handle the
 * fields in the same fixed order, so adding or moving a field means changing both.
 */
package com.dornerio.tbapp.models.selvoLia.subjectFilter

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SubjectFilter(
        var courseId: String,
        val id: String,
        val name: String,
        @SerializedName("sectionCount")
        val chaptersCount: Int? = null,
        var isSelected: Boolean = false,
        var count: Count? = null,
        var position: Int,
        var marginTop: Int = 0,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(courseId)
        parcel.writeString(id)
        parcel.writeString(name)
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        if (chaptersCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(chaptersCount)
        }
        // Booleans travel as an int, and createFromParcel treats any nonzero value as true.
        parcel.writeInt(if (isSelected) 1 else 0)
        if (count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Count writes its own fields inline at this point, so the reader calls Count.CREATOR
            // at the same position to stay aligned with position and marginTop that follow.
            count!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(position)
        parcel.writeInt(marginTop)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        val DEFAULT_NAME = ""
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubjectFilter> {
            override fun createFromParcel(parcel: Parcel): SubjectFilter {
                return SubjectFilter(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readInt() != 0,
                        if (parcel.readInt() != 0) Count.CREATOR.createFromParcel(parcel) else null,
                        parcel.readInt(),
                        parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<SubjectFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
