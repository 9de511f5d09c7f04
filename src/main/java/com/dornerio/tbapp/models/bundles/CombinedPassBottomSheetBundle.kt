package com.dornerio.tbapp.models.bundles

import androidx.annotation.Keep

/** Opens the combined pass sheet from [previousPageName] with [defaultProductType] preselected. */
@Keep
data class CombinedPassBottomSheetBundle(
    val previousPageName: String,
    val defaultProductType: String
)
