package com.dornerio.tbapp.models.masterclassmodule.v2.videoAndLesson

import androidx.annotation.Keep

@Keep
data class MasterclassVideoTopBarItem(
    val author: String? = "",
    val title: String? = "",
    /** Whether the share action of the top bar is shown. */
    val isVisible: Boolean = true
)
