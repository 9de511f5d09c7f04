package com.dornerio.tbapp.models.livePanel.model

import androidx.annotation.Keep
import yl.c_2

/**
 * Both cutOffs and title are typed Any, so callers must check the runtime type before use.
 */
@Keep
data class OverAll(
        @c_2("cutOffs")
        val cutOffs: Any,
        @c_2("SNo")
        val sNo: Int,
        @c_2("title")
        val title: Any
)
