package com.dornerio.tbapp.models.referral

/** The "invite more friends" row after the referred students, with the code to share. */
class InviteMoreFriends {
    var referralCode: String = ""
    var cashbackAmount: Int = 0
}
