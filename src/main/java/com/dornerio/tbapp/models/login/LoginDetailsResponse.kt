/*
 * Wraps a JSON reply whose "data" key, which may be absent or null, becomes loginDetails.
 */
package com.dornerio.tbapp.models.login

import com.google.gson.annotations.SerializedName

data class LoginDetailsResponse(
        val curTime: String,
        val success: Boolean,
        @SerializedName("data")
        val loginDetails: LoginDetails?,
        val message: String
)
