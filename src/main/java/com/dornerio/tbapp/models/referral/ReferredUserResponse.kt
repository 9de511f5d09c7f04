package com.dornerio.tbapp.models.referral

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The students the user referred, with the user's referral earnings and cashback offer. */
@Keep
data class ReferredUserResponse(
    @field:SerializedName("success") val success: Boolean = false,
    @field:SerializedName("data") val data: Data
) {
    @Keep
    data class Data(
        @field:SerializedName("referrals") val referrals: Referrals,
        @field:SerializedName("cashbackAmount") val cashbackAmount: Double = 0.0,
        @field:SerializedName("smallImageUrl") val smallImageUrl: String? = null,
        @field:SerializedName("smallReferrerUrl") val smallReferrerUrl: String? = null,
        @field:SerializedName("smallRefereeUrl") val smallRefereeUrl: String? = null
    )

    /** The user's referral code ([id]), what it earned and who joined through it. */
    @Keep
    data class Referrals(
        @field:SerializedName("_id") val id: String = "",
        @field:SerializedName("paytmAmount") val paytmAmount: Double = 0.0,
        @field:SerializedName("conversions") val conversions: List<Conversion>? = null
    )
}
