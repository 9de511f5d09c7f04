/*
 * Carries a product's name, cost, EMI data, optional goal id, full-payment flag and origin screen
 * between Android components, either as a Parcelable or as a Bundle keyed by the companion
 * constants. writeToParcel and CREATOR.createFromParcel are a matched pair: they write and read
 * the fields in the same fixed order, so changing one without the other scrambles the values.
 */
package com.dornerio.tbapp.models.paymentRetryWithEmi

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.dornerio.tbapp.models.velviRa.Emi

data class PaymentRetryWithEmiBundle(
    val productName: String,
    val productCost: Int,
    val emiData: Emi,
    val goalId: String?,
    val isFullPayment: Boolean,
    val from: String

) : Parcelable {

    companion object {

        const val FROM_SCREEN = "from"
        const val PRODUCT_NAME = "productName"
        const val PRODUCT_COST = "productCost"
        const val EMI_DATA = "emiData"
        const val GOAL_ID = "goalId"
        const val IS_FULL_PAYMENT = "isFullPayment"

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentRetryWithEmiBundle> = object : Parcelable.Creator<PaymentRetryWithEmiBundle> {
            // The non-null fields use !! because writeToParcel only writes non-null values for
            // them; goalId is read without it, so a null goalId round-trips as null.
            override fun createFromParcel(parcel: Parcel): PaymentRetryWithEmiBundle = PaymentRetryWithEmiBundle(
                productName = parcel.readString()!!,
                productCost = parcel.readInt(),
                emiData = parcel.readParcelable(PaymentRetryWithEmiBundle::class.java.classLoader)!!,
                goalId = parcel.readString(),
                isFullPayment = parcel.readInt() != 0,
                from = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<PaymentRetryWithEmiBundle?> = arrayOfNulls<PaymentRetryWithEmiBundle?>(size)
        }
    }

    /**
     * Builds a new Bundle on every access, and a null goalId is stored as a null value under its
     * key.
     */
    val paramsAsBundle: Bundle
        get() = bundleOf(
            PRODUCT_NAME to productName,
            PRODUCT_COST to productCost,
            EMI_DATA to emiData,
            GOAL_ID to goalId,
            IS_FULL_PAYMENT to isFullPayment,
            FROM_SCREEN to from
        )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(productName)
        parcel.writeInt(productCost)
        parcel.writeParcelable(emiData, i)
        parcel.writeString(goalId)
        parcel.writeInt(if (isFullPayment) 1 else 0)
        parcel.writeString(from)
    }
}
