package com.dornerio.tbapp.models.referral

import androidx.annotation.Keep
import yl.c_2

/** The students the user referred, with the user's referral earnings and cashback offer. */
@Keep
data class ReferredUserResponse(
    @field:c_2("success") val success: Boolean = false,
    @field:c_2("data") val data: Data
) {
    @Keep
    data class Data(
        @field:c_2("referrals") val referrals: Referrals,
        @field:c_2("cashbackAmount") val cashbackAmount: Double = 0.0,
        @field:c_2("smallImageUrl") val smallImageUrl: String? = null,
        @field:c_2("smallReferrerUrl") val smallReferrerUrl: String? = null,
        @field:c_2("smallRefereeUrl") val smallRefereeUrl: String? = null
    )

    /** The user's referral code ([id]), what it earned and who joined through it. */
    @Keep
    data class Referrals(
        @field:c_2("_id") val id: String = "",
        @field:c_2("paytmAmount") val paytmAmount: Double = 0.0,
        @field:c_2("conversions") val conversions: List<Conversion>? = null
    )
}
