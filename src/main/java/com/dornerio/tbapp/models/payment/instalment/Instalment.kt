package com.dornerio.tbapp.models.payment.instalment

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import json.JsonKey

@Keep
data class Instalment(
        @JsonKey("_id")
        val instalmentId: String,
        val amount: Double,
        val paidAmount: Double,
        val amountToPay: Double,
        val minCost: Double,
        val passDays: Int,
        val transLogId: String,
        var status: String,
        var dueOn: String,
        val paidDate: String,
        var installmentNumber: Int,
        var alertMsg: String? = "",
        var strokeDirection: StrokeEnum? = StrokeEnum.NONE,
        var statusMsg: String? = "",
        var statusType: StatusType? = StatusType.Due,
        var isLast: Boolean = false
) : Parcelable {

    /**
     * Field order here must match the constructor argument order read in createFromParcel exactly;
     * any reorder or insertion shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(instalmentId)
        parcel.writeDouble(amount)
        parcel.writeDouble(paidAmount)
        parcel.writeDouble(amountToPay)
        parcel.writeDouble(minCost)
        parcel.writeInt(passDays)
        parcel.writeString(transLogId)
        parcel.writeString(status)
        parcel.writeString(dueOn)
        parcel.writeString(paidDate)
        parcel.writeInt(installmentNumber)
        parcel.writeString(alertMsg)
        // Nullable enums are written as a presence flag followed by the constant name
        val stroke = strokeDirection
        // A 0 flag means null and no name follows; reading must check the flag before reading a
        // string.
        if (stroke == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(stroke.name)
        }
        parcel.writeString(statusMsg)
        val type = statusType
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        }
        // Booleans are stored as an int, 1 for true and 0 for false.
        parcel.writeInt(if (isLast) 1 else 0)
    }

    /**
     * Constants are stored by name, so renaming one makes valueOf throw on parcels written
     * earlier.
     */
    enum class StrokeEnum {
        SIDE, TOP, ALONE, NONE, BOTTOM
    }

    enum class StatusType {
        Paid, Overdue, Due, DueOn
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Instalment> {
        /**
         * The non-null asserts throw if a required string was written as null.
         */
        override fun createFromParcel(parcel: Parcel): Instalment {
            return Instalment(
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else StrokeEnum.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else StatusType.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<Instalment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Instalment> = Creator()
    }
}
