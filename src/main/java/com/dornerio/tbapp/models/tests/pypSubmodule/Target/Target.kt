package com.dornerio.tbapp.models.tests.pypSubmodule.Target

import androidx.annotation.Keep
import yl.c_2

@Keep
data class Target(
    @field:c_2("_id") val id: String = "",
    val properties: Properties = Properties()
) {

    @Keep
    data class Properties(
        val logo: String? = null,
        val title: String? = null
    )
}
