/*
 * One language option. isSelected is the only mutable field and starts as false.
 */
package com.dornerio.tbapp.models.tb_super.courses

import androidx.annotation.Keep

@Keep
data class DalteViaLanguage(
    val id: String = "",
    var isSelected: Boolean = false,
    val language: String = "",
    val title: String = ""
)
