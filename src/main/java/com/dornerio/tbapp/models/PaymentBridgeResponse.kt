/*
 * Payment result read by Gson that also implements Parcelable by hand, so it can be passed through
 * intents or bundles. writeToParcel writes success as an int, then errorCode, transactionId and
 * orderId, and createFromParcel must read them back in exactly that order.
 */
package com.dornerio.tbapp.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentBridgeResponse(
    @SerializedName("success")      val success: Boolean,
    @SerializedName("error_code")   val errorCode: String,
    @SerializedName("transaction_id")       val transactionId: String?,
    @SerializedName("order_id")     val orderId: String
): Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(if (success) 1 else 0)
        writeString(errorCode)
        writeString(transactionId)
        writeString(orderId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PaymentBridgeResponse> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // errorCode and orderId are asserted non-null, so a parcel holding null for either
            // throws, while transactionId may stay null.
            PaymentBridgeResponse(readInt() != 0, readString()!!, readString(), readString()!!)
        }

        override fun newArray(size: Int) = arrayOfNulls<PaymentBridgeResponse>(size)
    }
}
