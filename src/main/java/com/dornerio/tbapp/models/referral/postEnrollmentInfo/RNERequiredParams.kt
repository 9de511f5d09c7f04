/*
 * Wraps the optional, Gson-mapped data object that holds the link parameters.
 */
package com.dornerio.tbapp.models.referral.postEnrollmentInfo

import com.google.gson.annotations.SerializedName

data class RNERequiredParams(
        @SerializedName("data")val paramsData : RNERequiredParamsData?
)
