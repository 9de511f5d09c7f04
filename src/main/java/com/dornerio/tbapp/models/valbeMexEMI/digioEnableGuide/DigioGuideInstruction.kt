/*
 * Carries one guide step's text and an optional list of image strings across Android Parcels.
 */
package com.dornerio.tbapp.models.valbeMexEMI.digioEnableGuide

import android.os.Parcel
import android.os.Parcelable

data class DigioGuideInstruction(val instruction: String, val images: List<String>?) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(instruction)
        // A null list is written so that createStringArrayList reads it back as null, not as an
        // empty list.
        parcel.writeStringList(images)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DigioGuideInstruction> {
        override fun createFromParcel(parcel: Parcel): DigioGuideInstruction {
            // Reads in write order; a null instruction string throws NullPointerException.
            return DigioGuideInstruction(
                parcel.readString()!!,
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<DigioGuideInstruction?> {
            return arrayOfNulls(size)
        }
    }
}
