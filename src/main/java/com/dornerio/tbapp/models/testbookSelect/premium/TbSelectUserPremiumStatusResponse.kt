/*
 * Wraps the premium-status reply, and the answer sits at data.isPremium.
 */
package com.dornerio.tbapp.models.testbookSelect.premium

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Whether the student holds a premium (paid) course. */
@Keep
data class TbSelectUserPremiumStatusResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: Data? = null
) {
    /**
     * Both levels are nullable, so reading the flag needs safe calls on data and on isPremium.
     */
    @Keep
    data class Data(@field:SerializedName("isPremium") val isPremium: Boolean? = null)
}
