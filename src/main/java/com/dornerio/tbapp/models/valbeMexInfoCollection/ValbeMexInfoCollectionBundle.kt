/*
 * Carries an EMI id, a source string and a flag between screens, either parcelled whole or
 * flattened into a Bundle under the companion's keys. The CREATOR rebuilds an instance by reading
 * the fields back in the same order that writeToParcel writes them.
 */
package com.dornerio.tbapp.models.valbeMexInfoCollection

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf

data class ValbeMexInfoCollectionBundle(
    val emiId: String,
    val from: String,
    val canDirectlyGoToDigio: Boolean = false,
) : Parcelable {
    companion object {
        const val EMI_ID = "emiId"
        const val FROM = "from"
        const val CAN_DIRECTLY_GO_TO_DIGIO = "canDirectlyGoToDigio"

        @JvmField
        val CREATOR = object : Parcelable.Creator<ValbeMexInfoCollectionBundle> {
            override fun createFromParcel(parcel: Parcel): ValbeMexInfoCollectionBundle {
                // Reads must follow writeToParcel's order of emiId, from, then the flag; the !!
                // throws if either string came back null.
                return ValbeMexInfoCollectionBundle(
                    parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ValbeMexInfoCollectionBundle?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(emiId)
            writeString(from)
            // Written as 1 or 0; on reading, any nonzero int counts as true.
            writeInt(if (canDirectlyGoToDigio) 1 else 0)
        }
    }

    val paramsAsBundle: Bundle
        get() = bundleOf(
            FROM to from,
            EMI_ID to emiId,
            CAN_DIRECTLY_GO_TO_DIGIO to canDirectlyGoToDigio,
        )
}
