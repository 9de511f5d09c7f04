/*
 * Describes one label tag: a title that defaults to empty and an optional color theme.
 */
package com.dornerio.tbapp.models.norreRen

import com.dornerio.tbapp.models.masterclassmodule.v2.common.ActivityTagColorTheme

data class LabelTagResponseData(
    val title: String = "",
    val colorTheme: ActivityTagColorTheme? = null
)
