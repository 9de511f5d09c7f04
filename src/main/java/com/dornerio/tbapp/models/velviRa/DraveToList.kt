package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

@Keep
data class DraveToList(
    val list: ArrayList<Any> = arrayListOf()
)
