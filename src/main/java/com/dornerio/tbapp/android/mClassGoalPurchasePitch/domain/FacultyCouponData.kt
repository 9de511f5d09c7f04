/*
 * Carries a faculty coupon offer between Android components by flattening it into a Parcel.
 * writeToParcel writes the fields in a fixed order, and CouponDataCreator reads them back in that
 * same order, so the two must always change together. Each nullable number is preceded by an int
 * flag so that null survives the round trip, while each nullable string relies on the Parcel's own
 * null handling.
 */
package com.dornerio.tbapp.android.mClassGoalPurchasePitch.domain

import android.os.Parcel
import android.os.Parcelable

data class FacultyCouponData(
    val cost: Int,
    val oldCost: Int,
    val couponTitle: String,
    val planName: String,
    val facultyImage: String? = null,
    val couponCode: String,
    val facultyId: String,
    val facultyName: String? = null,
    val couponExpiry: String? = null,
    val goalName: String? = null,
    val planValidity: Long? = null,
    val enrolledStudentsCount: Int? = null
): Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FacultyCouponData> = CouponDataCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(cost);
        out.writeInt(oldCost);
        out.writeString(couponTitle);
        out.writeString(planName);
        out.writeString(facultyImage);
        out.writeString(couponCode);
        out.writeString(facultyId);
        out.writeString(facultyName);
        out.writeString(couponExpiry);
        out.writeString(goalName);

        // A 1 flag followed by the value marks it present, and a lone 0 marks null; for example,
        // planValidity 30 writes 1 then 30L, and null writes only 0.
        planValidity?.let {
            out.writeInt(1)
            out.writeLong(it)
        } ?: out.writeInt(0)

        enrolledStudentsCount?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
    }

    class CouponDataCreator: Parcelable.Creator<FacultyCouponData> {
        override fun createFromParcel(parcel: Parcel): FacultyCouponData {
            // Fields are read in exactly the write order, and the !! calls throw if a required
            // string arrives as null.
            var data = FacultyCouponData(
                cost = parcel.readInt(),
                oldCost = parcel.readInt(),
                couponTitle = parcel.readString()!!,
                planName = parcel.readString()!!,
                facultyImage = parcel.readString(),
                couponCode = parcel.readString()!!,
                facultyId = parcel.readString()!!,
                facultyName = parcel.readString(),
                couponExpiry = parcel.readString(),
                goalName = parcel.readString(),
                planValidity = if(parcel.readInt()==0) null else parcel.readLong(),
                enrolledStudentsCount = if(parcel.readInt()==0) null else parcel.readInt(),
            )
            return data
        }

        override fun newArray(size: Int): Array<FacultyCouponData?> {
            return arrayOfNulls(size);
        }
    }
}
