/*
 * Id and name plus a read-only isSelected flag, default false.
 */
package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep

@Keep
data class TestSeriesBranchItem(
    val id: String = "",
    val isSelected: Boolean = false,
    val name: String = ""
)
