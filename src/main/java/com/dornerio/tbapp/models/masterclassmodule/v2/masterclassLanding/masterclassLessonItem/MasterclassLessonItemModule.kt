/*
 * A lesson module's id, name, type, live state, hosting, stream status and URL, parsed by Gson and
 * written to a Parcel by hand in one fixed order.
 */
package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.masterclassLessonItem

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A module of a lesson, e.g. its "Live Class" video. */
@Keep
data class MasterclassLessonItemModule(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("type") val type: String? = null,
    @field:SerializedName("isLive") val isLive: Boolean? = null,
    @field:SerializedName("hostingMedium") val hostingMedium: String? = null,
    @field:SerializedName("streamStatus") val streamStatus: String? = null,
    @field:SerializedName("url") val videoUrl: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(type)
        // The nullable isLive is stored as an int so that null survives: null becomes -1, true
        // becomes 1 and false becomes 0.
        out.writeInt(if (isLive == null) -1 else if (isLive) 1 else 0)
        out.writeString(hostingMedium)
        out.writeString(streamStatus)
        out.writeString(videoUrl)
    }

    companion object CREATOR : Parcelable.Creator<MasterclassLessonItemModule> {
        override fun createFromParcel(parcel: Parcel): MasterclassLessonItemModule {
            val id = parcel.readString()
            val name = parcel.readString()
            val type = parcel.readString()
            // Reverses the int code: -1 gives null, 0 gives false, and any other value gives true,
            // so a written 1 reads back as true.
            val isLive = when (parcel.readInt()) { -1 -> null; 0 -> false; else -> true }
            // The three remaining strings are read inline in argument order, matching
            // hostingMedium, streamStatus and videoUrl as they were written.
            return MasterclassLessonItemModule(id, name, type, isLive, parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<MasterclassLessonItemModule?> = arrayOfNulls(size)
    }
}
