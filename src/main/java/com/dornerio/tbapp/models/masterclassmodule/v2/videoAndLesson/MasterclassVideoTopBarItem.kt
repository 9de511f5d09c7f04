package com.dornerio.tbapp.models.masterclassmodule.v2.videoAndLesson

import androidx.annotation.Keep

@Keep
data class MasterclassVideoTopBarItem(
    val author: String? = "",
    val title: String? = ""
)
