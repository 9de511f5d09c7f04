package com.dornerio.tbapp.models.referral

/** The "total earnings" row of the referral earnings list. */
class TotalEarning {
    var earning: String = ""
}
