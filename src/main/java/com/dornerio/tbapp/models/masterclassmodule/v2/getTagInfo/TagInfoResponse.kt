/*
 * Wraps tag data with a nullable success flag, so a missing flag stays null rather than false.
 */
package com.dornerio.tbapp.models.masterclassmodule.v2.getTagInfo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TagInfoResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: TagInfoResponseData? = null
)
