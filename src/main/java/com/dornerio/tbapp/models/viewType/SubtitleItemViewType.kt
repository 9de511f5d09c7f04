package com.dornerio.tbapp.models.viewType

/** A subtitle row of the course dashboard: a title with an optional link text. */
data class SubtitleItemViewType(val title: String?, val linkText: String? = null)
