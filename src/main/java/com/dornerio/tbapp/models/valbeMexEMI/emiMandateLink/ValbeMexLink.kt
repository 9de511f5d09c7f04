/*
 * Carries a mandate link record through Android Parcels, with Gson mapping the JSON keys "_id",
 * "enachCustomerName" and "mMobile" to id, customerFullName and customerMobile. Both directions
 * use the order id, emiPlanId, mandateLink, customerFullName, customerMobile.
 */
package com.dornerio.tbapp.models.valbeMexEMI.emiMandateLink

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ValbeMexLink(@SerializedName("_id") val id : String,
                        val emiPlanId : String,
                        val mandateLink : String?,
                        @SerializedName("enachCustomerName") val customerFullName: String?,
                        @SerializedName("mMobile") val customerMobile : String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(emiPlanId)
        parcel.writeString(mandateLink)
        parcel.writeString(customerFullName)
        parcel.writeString(customerMobile)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ValbeMexLink> {
        override fun createFromParcel(parcel: Parcel): ValbeMexLink {
            val id = parcel.readString()
            val emiPlanId = parcel.readString()
            // The three nullable strings are read as inline constructor arguments, so argument
            // order must match write order; a null id or emiPlanId throws NullPointerException.
            return ValbeMexLink(
                    id!!,
                    emiPlanId!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ValbeMexLink?> {
            return arrayOfNulls(size)
        }
    }
}
