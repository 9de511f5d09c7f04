/*
 * Wraps an optional list of subject filters that Gson fills from either the "subjects" or the
 * "doubtSubjects" key. It parcels the list as a flag, then a size, then each SubjectFilter in
 * order, and reading mirrors this by handing each element to SubjectFilter.CREATOR.
 */
package com.dornerio.tbapp.models.selvoLia.subjectFilter

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SubjectFilterData(
  @field:SerializedName(value = "subjects", alternate = arrayOf("doubtSubjects"))
  val subjects: ArrayList<SubjectFilter>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag, then the list size followed by each element
        if (subjects == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(subjects.size)
            for (filter in subjects) {
                filter.writeToParcel(parcel, flags)
            }
        }
    }

  override fun describeContents(): Int {
    return 0
  }

    companion object CREATOR : Parcelable.Creator<SubjectFilterData> {
        override fun createFromParcel(parcel: Parcel): SubjectFilterData {
            val list: ArrayList<SubjectFilter>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                // Presizing with the stored size lets the loop read exactly that many elements; an
                // empty list writes 1, 0 and comes back as an empty list rather than null.
                list = ArrayList(size)
                for (i in 0 until size) {
                    list.add(SubjectFilter.CREATOR.createFromParcel(parcel))
                }
            }
            return SubjectFilterData(list)
        }

        override fun newArray(size: Int): Array<SubjectFilterData?> {
            return arrayOfNulls(size)
        }
    }
}
