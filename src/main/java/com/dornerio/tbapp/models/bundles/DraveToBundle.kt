package com.dornerio.tbapp.models.bundles

import android.os.Parcel
import android.os.Parcelable

/**
 * What the coupon sheet needs to list the coupons of a page: who asks (_for), the item type and id,
 * and for courses the course and its kind. Parcelable by hand, so write and read orders must match.
 */
class DraveToBundle(
    @JvmField var _for: String,
    var itemType: String,
    var itemId: String,
    var isSkillCourse: Boolean = false,
    var isCareerProgram: Boolean = false,
    var courseId: String? = null
) : Parcelable {
    var predefinedProductIds: String? = null

    /** The requester, for callers that read it the getter way. */
    fun get_for(): String = _for

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_for)
        parcel.writeString(itemType)
        parcel.writeString(itemId)
        parcel.writeInt(if (isSkillCourse) 1 else 0)
        parcel.writeInt(if (isCareerProgram) 1 else 0)
        parcel.writeString(courseId)
        parcel.writeString(predefinedProductIds)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DraveToBundle> {
            override fun createFromParcel(parcel: Parcel): DraveToBundle = DraveToBundle(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readInt() == 1,
                parcel.readInt() == 1,
                parcel.readString()
            ).apply { predefinedProductIds = parcel.readString() }

            override fun newArray(size: Int): Array<DraveToBundle?> = arrayOfNulls(size)
        }
    }
}
