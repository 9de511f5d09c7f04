package com.dornerio.tbapp.models.calveDex

import androidx.annotation.Keep

/** The placement guide row of a skill course page: the guide's title and its download link. */
@Keep
data class PlacementGuideDownloadDataModel(
    val title: String? = null,
    val placementGuideDownloadLink: String? = null
)
