package com.dornerio.tbapp.models.tb_super

import androidx.annotation.Keep

/** Where a lead was posted from: the page, screen, tab and source. */
@Keep
data class PageInfo(
    val name: String = "",
    val screen: String = "",
    val tab: String = "",
    val source: String = ""
)
