/*
 * Carries doubt-screen parameters between Android components as a Parcelable. The primary
 * constructor holds the values with defaults, and writeToParcel flattens them into a Parcel. The
 * secondary constructor rebuilds an instance by reading the same sequence back, and CREATOR is
 * what the platform calls to start that rebuild. Strings travel through writeString and
 * readString, and each Boolean travels as one byte.
 */
package com.dornerio.tbapp.models.bundles.activities

import android.os.Parcel
import android.os.Parcelable

class DoubtBundle(
    var productId: String? = "",
    var doubtId: String = "",
    val userId: String = "",
    val userName: String? = "",
    val isMyDoubt: Boolean = false,
    val filterId: String? = "",
    val subjectId: String? = "",
    val fromSingleDoubtView: Boolean = false,
    val fromDashboard: Boolean = false,
    var isFromExamScreen: Boolean = false,
    val subjectName: String? = "",
    val fromSimilarDoubt: Boolean = false,
    val showAppBar: Boolean = true,
    val entityType: String? = "",
    var fromSuperPostPurchased: Boolean = false,
    var fromMainsAnswerWriting: Boolean = false,
    var goalName: String = "",
    var goalId: String = "",
    var screen: String = "",
    var answerWritingCategory: String = "",

) : Parcelable {
    /**
     * Reads by position, so the order here must match writeToParcel field for field; moving or
     * adding a field on only one side shifts every later value. The non-null String parameters use
     * !!, which throws if a null arrives in those slots. Any nonzero byte reads as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Example: isMyDoubt set to true writes byte 1, and reading it back gives 1 != 0, which is
     * true; false writes 0 and reads back as false.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(doubtId)
        parcel.writeString(userId)
        parcel.writeString(userName)
        parcel.writeByte(if (isMyDoubt) 1 else 0)
        parcel.writeString(filterId)
        parcel.writeString(subjectId)
        parcel.writeByte(if (fromSingleDoubtView) 1 else 0)
        parcel.writeByte(if (fromDashboard) 1 else 0)
        parcel.writeByte(if (isFromExamScreen) 1 else 0)
        parcel.writeString(subjectName)
        parcel.writeByte(if (fromSimilarDoubt) 1 else 0)
        parcel.writeByte(if (showAppBar) 1 else 0)
        parcel.writeString(entityType)
        parcel.writeByte(if (fromSuperPostPurchased) 1 else 0)
        parcel.writeByte(if (fromMainsAnswerWriting) 1 else 0)
        parcel.writeString(goalName)
        parcel.writeString(goalId)
        parcel.writeString(screen)
        parcel.writeString(answerWritingCategory)

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because Parcelable lookups expect a static field of that name; newArray
     * returns an array of size null slots for the platform to fill.
     */
    companion object CREATOR : Parcelable.Creator<DoubtBundle> {
        override fun createFromParcel(parcel: Parcel): DoubtBundle {
            return DoubtBundle(parcel)
        }

        override fun newArray(size: Int): Array<DoubtBundle?> {
            return arrayOfNulls(size)
        }
    }
}
