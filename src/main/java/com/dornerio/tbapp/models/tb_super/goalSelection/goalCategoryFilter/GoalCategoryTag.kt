/*
 * Goal category tag read from JSON (id comes from the "_id" key) that Android can pass through a
 * Parcel using the methods below.
 */
package com.dornerio.tbapp.models.tb_super.goalSelection.goalCategoryFilter

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GoalCategoryTag(
    @SerializedName("_id")
    val id: String,
    val title: String
) : Parcelable {
    /**
     * The write order here must match the reads in createFromParcel, or id and title come back
     * swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoalCategoryTag> {
        /**
         * Reads id, then title; both were written from non-null fields.
         */
        override fun createFromParcel(parcel: Parcel): GoalCategoryTag {
            return GoalCategoryTag(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<GoalCategoryTag?> {
            return arrayOfNulls(size)
        }
    }
}
