package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import yl.c_2

/** What the pass gives access to, shown with its icon for light and dark themes. */
@Keep
data class GetAccessTo(
    @field:c_2("title") val title: String = "",
    @field:c_2("subtitle") val subtitle: String = "",
    @field:c_2("lightIconUrl") val lightIconUrl: String? = null,
    @field:c_2("darkIconUrl") val darkIconUrl: String? = null
)
