/*
 * Holds four nullable strings that can be written to a Parcel and rebuilt from one. The Parcel
 * constructor and writeToParcel must handle the fields in the same order.
 */
package com.dornerio.tbapp.search.tabLayout.searchTab

import android.os.Parcel
import android.os.Parcelable

data class SearchesCategoryBundle (
    val term: String?,
    val type: String?,
    val searchScreenType: String?,
    val targetId: String?
): Parcelable {


    /**
     * Reads in the order writeToParcel writes: term, type, searchScreenType, targetId. Reordering
     * either side would give fields swapped values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(term)
        parcel.writeString(type)
        parcel.writeString(searchScreenType)
        parcel.writeString(targetId)

    }

    /**
     * 0 means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<SearchesCategoryBundle> {
        override fun createFromParcel(parcel: Parcel): SearchesCategoryBundle {
            return SearchesCategoryBundle(parcel)
        }

        override fun newArray(size: Int): Array<SearchesCategoryBundle?> {
            return arrayOfNulls(size)
        }
    }
}
