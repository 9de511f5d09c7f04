/*
 * Parcelable value carrying a question position, a report flag and optional screen context
 * strings. writeToParcel and createFromParcel must read and write the fields in the same order.
 */
package com.dornerio.tbapp.android.ui.activities.cytaNo.fragments.questions

import android.os.Parcel
import android.os.Parcelable

data class CytaNoQuestionBundle(
    val position: Int,
    var showReport: Boolean = false,
    val parentType: String? = "",
    val screenType: String? = "",
    val target: String? = "",
    val category: String? = ""
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CytaNoQuestionBundle> {
        override fun createFromParcel(parcel: Parcel): CytaNoQuestionBundle {
            return CytaNoQuestionBundle(
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CytaNoQuestionBundle?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(position)
        parcel.writeInt(if (showReport) 1 else 0)
        // A null string is written and read back as null, so the empty-text defaults only apply
        // when the constructor is called without those arguments.
        parcel.writeString(parentType)
        parcel.writeString(screenType)
        parcel.writeString(target)
        parcel.writeString(category)
    }
}
