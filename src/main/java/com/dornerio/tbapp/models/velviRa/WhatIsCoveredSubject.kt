package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

@Keep
data class WhatIsCoveredSubject(
    val icon: String = "",
    val title: String = ""
)
