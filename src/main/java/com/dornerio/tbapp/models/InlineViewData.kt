package com.dornerio.tbapp.models

/**
 * [InlineViewData] It acts as a model data structure for inline views
 */

data class InlineViewData(
    val placeHolderId: String
)
