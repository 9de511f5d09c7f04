/*
 * Wraps one list whose elements can be of any type.
 */
package com.dornerio.tbapp.android.models.settings

import androidx.annotation.Keep

@Keep
data class PassSettingsScreenData(
    val dataList: List<Any>
)
