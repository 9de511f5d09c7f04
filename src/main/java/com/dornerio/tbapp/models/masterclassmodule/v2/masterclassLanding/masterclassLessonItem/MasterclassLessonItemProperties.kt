/*
 * A lesson's name and three time strings, parsed by Gson from name, createdOn, endTime and
 * startTime, and made Parcelable by hand.
 */
package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.masterclassLessonItem

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A lesson's name and times. */
@Keep
data class MasterclassLessonItemProperties(
    @field:SerializedName("name") val lessonName: String? = null,
    @field:SerializedName("createdOn") val createdOn: String? = null,
    @field:SerializedName("endTime") val endTime: String? = null,
    @field:SerializedName("startTime") val startTime: String? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * endTime is written before startTime, and the constructor lists them in the same order, so
     * the positional reads in createFromParcel keep them paired.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(lessonName)
        out.writeString(createdOn)
        out.writeString(endTime)
        out.writeString(startTime)
    }

    companion object CREATOR : Parcelable.Creator<MasterclassLessonItemProperties> {
        /**
         * Reading in constructor order yields lessonName, createdOn, endTime and startTime, the
         * same sequence writeToParcel used.
         */
        override fun createFromParcel(parcel: Parcel) = MasterclassLessonItemProperties(
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
        )

        override fun newArray(size: Int): Array<MasterclassLessonItemProperties?> = arrayOfNulls(size)
    }
}
