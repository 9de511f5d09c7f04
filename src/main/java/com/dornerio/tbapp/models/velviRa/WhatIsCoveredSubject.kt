/*
 * One covered subject: icon and title default empty; id and name nullable.
 */
package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

@Keep
data class WhatIsCoveredSubject(
    val icon: String = "",
    val title: String = "",
    val id: String? = null,
    val name: String? = null
)
