/*
 * Maps nullable JSON strings; escaping the dollar sign keeps Kotlin from treating those keys as
 * string templates.
 */
package com.dornerio.tbapp.models.referral.postEnrollmentInfo

import com.google.gson.annotations.SerializedName

data class RNERequiredParamsData(
        @SerializedName("~channel")val channel : String?,
        @SerializedName("\$deeplink_path")val deeplinkPath : String?,
        @SerializedName("\$desktop_url")val desktopUrl : String?
)
