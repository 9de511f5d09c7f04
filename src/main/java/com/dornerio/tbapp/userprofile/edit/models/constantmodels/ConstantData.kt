/*
 * Holds a Gson-parsed response envelope: server time, message, success flag, and the constant
 * lists from the data field.
 */
package com.dornerio.tbapp.userprofile.edit.models.constantmodels

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConstantData(
        @SerializedName("curTime") val curTime: String,
        @SerializedName("data") val constantLists: ConstantLists,
        @SerializedName("message") val message: String,
        @SerializedName("success") val success: Boolean
)
