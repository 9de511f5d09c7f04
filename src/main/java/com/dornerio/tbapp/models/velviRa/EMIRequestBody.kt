/*
 * Carries a chosen EMI plan together with product, interval, coupon and offer. Gson serializes it,
 * writing offerId under the key "offer", and it passes between Android components as a Parcelable.
 * The secondary constructor reads fields in exactly the order writeToParcel writes them, and
 * CREATOR routes unparcelling through that constructor.
 */
package com.dornerio.tbapp.models.velviRa

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class EMIRequestBody(
    val emiPlanId: String,
    val sId: String,
    val productId: String,
    val productName: String,
    val interval: String,
    val coupon: EMICoupon,
    @SerializedName("offer") val offerId: EMIOfferId,
    val createdFrom: CreatedFrom? = CreatedFrom("online"),
    val mode: String? = null
) : Parcelable {
    /**
     * Each !! assumes a non-null string was written. Reordering reads here without matching
     * writeToParcel shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        EMICoupon.CREATOR.createFromParcel(parcel),
        EMIOfferId.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else CreatedFrom.CREATOR.createFromParcel(parcel),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(emiPlanId)
        parcel.writeString(sId)
        parcel.writeString(productId)
        parcel.writeString(productName)
        parcel.writeString(interval)
        // Nested objects are written inline with no presence flag, matching the CREATOR calls in
        // the constructor.
        coupon.writeToParcel(parcel, flags)
        offerId.writeToParcel(parcel, flags)
        // presence flag for the nullable createdFrom
        if (createdFrom == null) {
            parcel.writeInt(0)
        } else {
            // Example: the default CreatedFrom("online") writes 1 then its own fields, while an
            // explicit null writes only 0 and unparcels as null, not as the default.
            parcel.writeInt(1)
            createdFrom.writeToParcel(parcel, flags)
        }
        // mode may be null, and writeString and readString carry null through, so it is read back
        // without !!.
        parcel.writeString(mode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EMIRequestBody> {
        override fun createFromParcel(parcel: Parcel): EMIRequestBody {
            return EMIRequestBody(parcel)
        }

        override fun newArray(size: Int): Array<EMIRequestBody?> {
            return arrayOfNulls(size)
        }
    }
}
