/*
 * Holds a payload, its signature and the signature algorithm name, and can be flattened into a
 * Parcel and rebuilt from it in the same field order.
 */
package com.dornerio.tbapp.models.login

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class TrueCallerSignOnRequestBody(
        val payload: String,
        val signature: String,
        val signatureAlgorithm: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write order must match the read order in createFromParcel: payload, signature, then
        // signatureAlgorithm.
        parcel.writeString(payload)
        parcel.writeString(signature)
        parcel.writeString(signatureAlgorithm)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TrueCallerSignOnRequestBody> {
            override fun createFromParcel(parcel: Parcel): TrueCallerSignOnRequestBody {
                // Each readString is forced non-null with !!, so a parcel holding a null string
                // throws here.
                return TrueCallerSignOnRequestBody(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<TrueCallerSignOnRequestBody?> {
                return arrayOfNulls(size)
            }
        }
    }
}
