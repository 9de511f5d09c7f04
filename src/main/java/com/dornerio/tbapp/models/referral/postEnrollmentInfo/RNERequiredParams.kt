package com.dornerio.tbapp.models.referral.postEnrollmentInfo

import yl.c_2

/**
 * The payload sits under the "data" key; it stays null when that key is absent.
 */
data class RNERequiredParams(
        @c_2("data")val paramsData : RNERequiredParamsData?
)
