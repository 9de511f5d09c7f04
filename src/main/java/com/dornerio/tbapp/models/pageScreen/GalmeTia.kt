package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A benefit of the pass, shown with its icon for light and dark themes. */
@Keep
data class GalmeTia(
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("subtitle") val subtitle: String? = null,
    @field:SerializedName("lightIconUrl") val lightIconUrl: String? = null,
    @field:SerializedName("darkIconUrl") val darkIconUrl: String? = null
)
