/*
 * Pairs a nullable download URL with a nullable title.
 */
package com.dornerio.tbapp.models.norreRen

data class DownloadPdfData(
    val url: String?,
    val title: String?
)
