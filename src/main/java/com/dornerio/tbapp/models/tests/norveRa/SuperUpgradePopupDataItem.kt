/*
 * The title and subtitle texts of an upgrade popup; both are optional.
 */
package com.dornerio.tbapp.models.tests.norveRa

import androidx.annotation.Keep

@Keep
data class SuperUpgradePopupDataItem(
    val subTitleText: String? = null,
    val titleText: String? = null
)
