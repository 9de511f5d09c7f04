/*
 * Describes one module entry read from JSON by Gson, with its flags, time strings, ordering
 * number, subject list and type, all nullable so absent keys become null instead of failing.
 */
package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * No string here is parsed or validated, and order is not checked, so readers must null-check and
 * convert each value themselves.
 */
@Keep
data class ModuleX(
    @SerializedName("availableForDownload")
    val availableForDownload: Boolean?,
    @SerializedName("availableFrom")
    val availableFrom: String?,
    @SerializedName("completeBy")
    val completeBy: String?,
    @SerializedName("customChat")
    val customChat: Boolean?,
    @SerializedName("embedDisqus")
    val embedDisqus: Boolean?,
    @SerializedName("endTime")
    val endTime: String?,
    @SerializedName("hasChatReplay")
    val hasChatReplay: Boolean?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("isDemoClass")
    val isDemoClass: Boolean?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("order")
    val order: Int?,
    @SerializedName("startTime")
    val startTime: String?,
    @SerializedName("subjects")
    val subjects: List<String>?,
    @SerializedName("type")
    val type: String?
)
