package com.dornerio.tbapp.models.postPaymentSelectScreen

/** The terms and conditions link at the end of the refer-and-earn screen. */
data class PostPaymentReferralTermsAndConditions(val type: String)
