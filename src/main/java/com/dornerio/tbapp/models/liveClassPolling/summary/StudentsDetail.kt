/*
 * Gson model of a student entry, mapping JSON _id to id and other keys to same-named fields; every
 * field defaults to null.
 */
package com.dornerio.tbapp.models.liveClassPolling.summary

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class StudentsDetail(
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName("mo")
    var mo: String? = null,
    @SerializedName("mamo")
    var mamo: List<String>? = null,
    @SerializedName("tt")
    val tt: String? = null,
    @SerializedName("rank")
    val rank: Int? = null,
)
