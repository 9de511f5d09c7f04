/*
 * Carries the settings for the remove dialog through a Bundle by implementing Parcelable by hand.
 * writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads them back
 * in that same order. The two must stay in step: adding, removing or reordering a field in one
 * without the other shifts every value that follows.
 */
package com.dornerio.tbapp.android.ui.common.dialog.removeTarget

import android.os.Parcel
import android.os.Parcelable

data class RemoveDialogParams(
    val targetId: String,
    val exam: String,
    val categoryName: String,
    val module: String,
    val screen: String,
    val isRemoveTarget: Boolean,
    val isRemoveScreenshot: Boolean,
    val screenshotPosition: Int,
    val offlineImagePath: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(targetId)
        parcel.writeString(exam)
        parcel.writeString(categoryName)
        parcel.writeString(module)
        parcel.writeString(screen)
        // Each boolean is written as 1 or 0 and read back as true for any nonzero value.
        parcel.writeInt(if (isRemoveTarget) 1 else 0)
        parcel.writeInt(if (isRemoveScreenshot) 1 else 0)
        parcel.writeInt(screenshotPosition)
        parcel.writeString(offlineImagePath)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RemoveDialogParams> {
        override fun createFromParcel(parcel: Parcel): RemoveDialogParams {
            // The arguments follow the write order exactly. Each string is non-null on write, so
            // the !! assertions hold for data that this class wrote.
            return RemoveDialogParams(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
            )
        }

        /**
         * The Parcelable contract uses this to create typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<RemoveDialogParams?> {
            return arrayOfNulls(size)
        }
    }
}
