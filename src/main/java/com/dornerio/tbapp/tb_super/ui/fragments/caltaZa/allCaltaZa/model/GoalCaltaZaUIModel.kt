/*
 * Carries the display fields of one caltaZa item so it can be passed between Android components in
 * a Parcel. writeToParcel writes the nine fields in declaration order, and CREATOR reads them back
 * in that same order.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.caltaZa.allCaltaZa.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class GoalCaltaZaUIModel(
    val caltaZaId: String,
    val caltaZaTitle: String?,
    val features: String?,
    val photo: String?,
    val instructorName: String?,
    val instructorImage: String?,
    val scheduleDays: List<String>?,
    val startTime: String,
    val endTime: String
) : Parcelable {

    /**
     * Field order here is the format: createFromParcel reads by position, so adding, removing or
     * reordering a field needs the same change there.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(caltaZaId)
        out.writeString(caltaZaTitle)
        out.writeString(features)
        out.writeString(photo)
        out.writeString(instructorName)
        out.writeString(instructorImage)
        out.writeStringList(scheduleDays)
        out.writeString(startTime)
        out.writeString(endTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoalCaltaZaUIModel> {
        override fun createFromParcel(parcel: Parcel): GoalCaltaZaUIModel {
            // The three readString()!! calls throw if caltaZaId, startTime or endTime arrives as
            // null; the other strings and the createStringArrayList result may come back null.
            return GoalCaltaZaUIModel(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<GoalCaltaZaUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
