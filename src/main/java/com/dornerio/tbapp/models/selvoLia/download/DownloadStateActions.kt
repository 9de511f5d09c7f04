package com.dornerio.tbapp.models.selvoLia.download

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

/**
 * One entry of a module's download menu: its label and icon, the module it acts on, and what a
 * tap does (0 select, 1 attempt, 2 the secondary action such as removing the download).
 */
@Keep
data class DownloadStateActions(
    val actionName: String,
    @DrawableRes val actionIcon: Int,
    val moduleId: String?,
    val state: Int
)
