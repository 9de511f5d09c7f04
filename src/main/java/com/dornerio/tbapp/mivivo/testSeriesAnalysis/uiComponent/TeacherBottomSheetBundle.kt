/*
 * Carries a goal id and goal title as a Parcelable so they can travel in a fragment's argument
 * bundle.
 */
package com.dornerio.tbapp.mivivo.testSeriesAnalysis.uiComponent

import android.os.Parcel
import android.os.Parcelable

data class TeacherBottomSheetBundle(val goalId: String, val goalTitle: String):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(goalId)
        parcel.writeString(goalTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TeacherBottomSheetBundle> {
        override fun createFromParcel(parcel: Parcel): TeacherBottomSheetBundle {
            // The two reads must follow the order used in writeToParcel, id first and then title;
            // a null string read throws because of the non-null assertion.
            return TeacherBottomSheetBundle(
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TeacherBottomSheetBundle?> {
            return arrayOfNulls(size)
        }
    }


}
