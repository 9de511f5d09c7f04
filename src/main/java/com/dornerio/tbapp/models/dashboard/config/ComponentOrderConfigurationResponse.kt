package com.dornerio.tbapp.models.dashboard.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A page's section order from dashboard-info (e.g. type "bookPageSequence"): data.sequence holds
 * one entry per page version, each with its ordered components.
 */
@Keep
data class ComponentOrderConfigurationResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("data") val data: Data = Data()
) {
    @Keep
    data class Data(
        @SerializedName("sequence") val sequence: List<PageSequence>? = null
    )

    @Keep
    data class PageSequence(
        @SerializedName("type") val type: String? = null,
        @SerializedName("componentSequence") val componentSequences: List<Component>? = null
    )
}
