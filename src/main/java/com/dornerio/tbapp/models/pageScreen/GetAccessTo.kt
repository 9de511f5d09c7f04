package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** What the pass gives access to, shown with its icon for light and dark themes. */
@Keep
data class GetAccessTo(
    @field:SerializedName("title") val title: String = "",
    @field:SerializedName("subtitle") val subtitle: String = "",
    @field:SerializedName("lightIconUrl") val lightIconUrl: String? = null,
    @field:SerializedName("darkIconUrl") val darkIconUrl: String? = null
)
