/*
 * Carries the ids and optional amounts for the how-to-enable screen, either as a Parcelable or as
 * a Bundle keyed by the companion constants. writeToParcel and CREATOR must handle the same eight
 * fields in the same order. getParamsAsBundle uses one named key for each property instead.
 */
package com.dornerio.tbapp.models.valbeMexHowToEnable

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf

data class EmiHowToEnableActivityBundle(
    val emiId: String,
    val goalId: String,
    val goalName: String? = null,
    val productId: String,
    val productName: String = "",
    val emiPlanPrice: Int? = null,
    val payableAmount: Int? = null,
    val from: String
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Puts every property under its companion key, so a null goalName, emiPlanPrice or
     * payableAmount is stored as a null entry rather than left out.
     */
    fun getParamsAsBundle(): Bundle = bundleOf(
        FROM_SCREEN to from,
        PAYABLE_AMOUNT to payableAmount,
        EMI_PLAN_PRICE to emiPlanPrice,
        GOAL_ID to goalId,
        GOAL_NAME to goalName,
        PRODUCT_ID to productId,
        PRODUCT_NAME to productName,
        EMI_ID to emiId
    )

    /**
     * createFromParcel reads fields back in exactly this order, so moving or adding a write
     * without changing the reader shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(emiId)
        parcel.writeString(goalId)
        parcel.writeString(goalName)
        parcel.writeString(productId)
        parcel.writeString(productName)
        // For example, emiPlanPrice 500 writes 1 and then 500, while null writes only 0, so the
        // reader takes either one int or two.
        emiPlanPrice.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        payableAmount.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        parcel.writeString(from)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EmiHowToEnableActivityBundle> {
            // Nullable ints are stored as a presence flag followed by the value
            override fun createFromParcel(parcel: Parcel): EmiHowToEnableActivityBundle = EmiHowToEnableActivityBundle(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!
            )
            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<EmiHowToEnableActivityBundle?> = arrayOfNulls(size)
        }
        const val FROM_SCREEN = "from"
        const val PAYABLE_AMOUNT = "payableAmount"
        const val EMI_PLAN_PRICE = "emiPlanPrice"
        const val GOAL_ID = "goalId"
        const val GOAL_NAME = "goalName"
        const val PRODUCT_ID = "productId"
        const val PRODUCT_NAME = "productName"

        const val EMI_ID = "emiId"
    }
}
