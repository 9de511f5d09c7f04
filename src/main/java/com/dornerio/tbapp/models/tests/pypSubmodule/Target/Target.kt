/*
 * One exam from a target search. The _id key maps to id, and logo and title sit under properties.
 */
package com.dornerio.tbapp.models.tests.pypSubmodule.Target

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Target(
    @field:SerializedName("_id") val id: String = "",
    val properties: Properties = Properties()
) {

    @Keep
    data class Properties(
        val logo: String? = null,
        val title: String? = null
    )
}
