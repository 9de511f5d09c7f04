package com.dornerio.tbapp.models.referral

/** The row shown when nobody joined through the user's referral code yet. */
class NoReferredUser {
    var cashbackAmount: String = ""
    var referralCode: String = ""
    var cashbackImage: String? = null
    var referrerCashbackImage: String? = null
    var refereeCashbackImage: String? = null
}
