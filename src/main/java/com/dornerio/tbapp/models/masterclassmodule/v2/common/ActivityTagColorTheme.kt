/*
 * Holds four optional colour strings for a tag, read by Gson under the JSON names in its
 * annotations, and lets them pass through a Parcel. writeToParcel and CREATOR must keep the same
 * field order.
 */
package com.dornerio.tbapp.models.masterclassmodule.v2.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Text and background colours of a tag in the dark and light themes. */
@Keep
data class ActivityTagColorTheme(
    @field:SerializedName("darkTheme") val darkTheme: String? = null,
    @field:SerializedName("lightTheme") val lightTheme: String? = null,
    @field:SerializedName("darkBGTheme") val darkBgTheme: String? = null,
    @field:SerializedName("lightBGTheme") val lightBgTheme: String? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes the four strings in constructor order, and createFromParcel reads them back in that
     * same order, so reordering either side would swap colours.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(darkTheme)
        out.writeString(lightTheme)
        out.writeString(darkBgTheme)
        out.writeString(lightBgTheme)
    }

    companion object CREATOR : Parcelable.Creator<ActivityTagColorTheme> {
        override fun createFromParcel(parcel: Parcel) = ActivityTagColorTheme(
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
        )

        override fun newArray(size: Int): Array<ActivityTagColorTheme?> = arrayOfNulls(size)
    }
}
