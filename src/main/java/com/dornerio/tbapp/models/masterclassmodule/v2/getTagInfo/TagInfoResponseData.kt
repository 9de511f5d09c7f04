/*
 * Four optional strings describing a tag, including separate id and _id JSON keys, parsed by Gson
 * and made Parcelable by hand.
 */
package com.dornerio.tbapp.models.masterclassmodule.v2.getTagInfo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A client tag (grouping tag) as the server sends it. */
@Keep
data class TagInfoResponseData(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("_id") val _id: String? = null,
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("type") val type: String? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The field order id, _id, title, type must match the positional reads in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(_id)
        out.writeString(title)
        out.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<TagInfoResponseData> {
        /**
         * Rebuilds the tag from four strings read in write order, so a reorder on one side would
         * silently swap id and _id.
         */
        override fun createFromParcel(parcel: Parcel) = TagInfoResponseData(
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
        )

        override fun newArray(size: Int): Array<TagInfoResponseData?> = arrayOfNulls(size)
    }
}
