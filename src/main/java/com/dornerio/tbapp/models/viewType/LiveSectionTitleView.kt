package com.dornerio.tbapp.models.viewType

import androidx.annotation.Keep
import androidx.annotation.StringRes

/**
 * The heading of a live classes section of the select page: its title and, when not 0, the line
 * shown under it; both are string resources.
 */
@Keep
data class LiveSectionTitleView(
    @StringRes val title: Int,
    @StringRes val subtitle: Int = 0
)
