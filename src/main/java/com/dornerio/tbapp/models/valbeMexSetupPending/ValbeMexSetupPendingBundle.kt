/*
 * Carries a product name, an EMI id, an optional goal id and mandate link, and a source string
 * between screens, either as a Parcelable or as a Bundle under the companion's keys. writeToParcel
 * and the CREATOR share one fixed field order, so both must change together.
 */
package com.dornerio.tbapp.models.valbeMexSetupPending

import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf

data class ValbeMexSetupPendingBundle(
    val productName: String,
    val emiId: String,
    val goalId: String?,
    val mandateLink : String?,
    val from: String
) : Parcelable {
    companion object {
        const val EMI_ID = "emiId"
        const val PRODUCT_NAME = "productName"
        const val GOAL_ID = "goalId"
        const val MANDATE_LINK = "mandateLink"
        const val FROM_SCREEN = "from"

        @JvmField
        val CREATOR = object : Parcelable.Creator<ValbeMexSetupPendingBundle> {
            // Only goalId and mandateLink may come back null; the other three reads throw through
            // !! if a null string was written.
            override fun createFromParcel(parcel: Parcel) = ValbeMexSetupPendingBundle(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<ValbeMexSetupPendingBundle?>(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(productName)
        writeString(emiId)
        writeString(goalId)
        writeString(mandateLink)
        writeString(from)
    }

    /**
     * A null goalId or mandateLink is stored as a null value under its key, so readers of this
     * Bundle must allow for it.
     */
    val paramsAsBundle
        get() = bundleOf(
            PRODUCT_NAME to productName,
            EMI_ID to emiId,
            GOAL_ID to goalId,
            MANDATE_LINK to mandateLink,
            FROM_SCREEN to from,
        )
}
