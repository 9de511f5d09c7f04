package com.dornerio.tbapp.models.postPaymentSelectScreen

import android.text.Spanned
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse

/** The refer-and-earn title after buying a pass: the (HTML) title and the referral card to share. */
data class PostPaymentReferralPassTitle(
    val title: Spanned,
    val referralCard: ReferralCardResponse
)
