package com.dornerio.tbapp.models.velviRa.remoteConfig

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Remote config "course_selling_configuration": the WhatsApp contact shown on a course selling page. */
@Keep
data class VelviRaConfiguration(
    @SerializedName("isConfigCareerProgramSpecific") val isConfigCareerProgramSpecific: Boolean? = null,
    @SerializedName("showWhatsappFab") val showWhatsappFab: Boolean? = null,
    @SerializedName("showWhatsappButton") val showWhatsappButton: Boolean? = null,
    @SerializedName("skillWhatsappContactNumber") val skillWhatsappContactNumber: String? = null,
    @SerializedName("otherWhatsappContactNumber") val otherWhatsappContactNumber: String? = null,
    @SerializedName("skillTextMessage") val skillTextMessage: String? = null,
    @SerializedName("otherTextMessage") val otherTextMessage: String? = null
)
