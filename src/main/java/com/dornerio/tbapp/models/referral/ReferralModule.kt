package com.dornerio.tbapp.models.referral

/** Sent on the referral channel to open the refer-and-earn page of the dashboard. */
class ReferralModule
