/*
 * Top-level result holding a message, a success flag, a server time string and optional data.
 * These are parcelled in that order, with data nested through SubjectFilterData's own writer and
 * CREATOR.
 */
package com.dornerio.tbapp.models.selvoLia.subjectFilter

import android.os.Parcel
import android.os.Parcelable

data class SubjectFilterResponse(
    val message: String,
    val success: Boolean,
    val curTime: String,
    val data: SubjectFilterData?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeInt(if (success) 1 else 0)
        parcel.writeString(curTime)
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

  override fun describeContents(): Int {
    return 0
  }

    companion object CREATOR : Parcelable.Creator<SubjectFilterResponse> {
        override fun createFromParcel(parcel: Parcel): SubjectFilterResponse {
            return SubjectFilterResponse(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else SubjectFilterData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SubjectFilterResponse?> {
            return arrayOfNulls(size)
        }
    }
}
