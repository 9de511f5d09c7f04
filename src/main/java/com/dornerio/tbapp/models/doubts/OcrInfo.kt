/*
 * Holds a text description and locale that can be cloned or sent through a Parcel. writeToParcel
 * writes description then locale, and Creator reads them back in that order, so both must change
 * together.
 */
package com.dornerio.tbapp.models.doubts

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class OcrInfo(
    @SerializedName("description")
    var description: String?,
    @SerializedName("locale")
    var locale: String?
) : Cloneable, Parcelable {

    /**
     * Shallow copy: the clone shares the same String references.
     */
    public override fun clone(): Any {
        return super.clone()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(description)
        writeString(locale)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<OcrInfo> {
        override fun createFromParcel(parcel: Parcel): OcrInfo = OcrInfo(
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<OcrInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OcrInfo> = Creator()
    }
}
