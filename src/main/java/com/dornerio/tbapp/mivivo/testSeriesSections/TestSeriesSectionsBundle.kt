/*
 * Passes the arguments of a test series sections screen between Android components by writing five
 * fields to a Parcel and rebuilding them through CREATOR. Fields are read back by position, so
 * writeToParcel and BundleCreator must keep the same order.
 */
package com.dornerio.tbapp.mivivo.testSeriesSections

import android.os.Parcel
import android.os.Parcelable

data class TestSeriesSectionsBundle(
    val testSeriesId: String = "",
    var showShareBtn: Boolean = true,
    val isSuper: Boolean = false,
    val goalId: String? = null,
    val goalTitle: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TestSeriesSectionsBundle> = BundleCreator()
    }

    class BundleCreator : Parcelable.Creator<TestSeriesSectionsBundle> {
        override fun createFromParcel(parcel: Parcel): TestSeriesSectionsBundle {
           // Booleans come back as ints, where any non-zero value is true; the !! relies on
           // testSeriesId having been written from its non-null property.
           return TestSeriesSectionsBundle(parcel.readString()!!, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<TestSeriesSectionsBundle?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(testSeriesId)
        dest.writeInt(if (showShareBtn) 1 else 0)
        dest.writeInt(if (isSuper) 1 else 0)
        dest.writeString(goalId)
        dest.writeString(goalTitle)
    }
}
