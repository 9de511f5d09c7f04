package com.dornerio.tbapp.models.liveClassPolling.summary

import androidx.annotation.Keep

import yl.c_2

/**
 * Every property is optional with a null default, so a payload that leaves out any key still maps.
 */
@Keep
data class StudentsDetail(
    @c_2("_id")
    val id: String? = null,
    @c_2("mo")
    var mo: String? = null,
    @c_2("mamo")
    var mamo: List<String>? = null,
    @c_2("tt")
    val tt: String? = null,
    @c_2("rank")
    val rank: Int? = null,
)
