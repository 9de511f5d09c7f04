/*
 * Models one menu entry; absent fields fall back to zero, false or null.
 */
package com.dornerio.tbapp.models.norreRen

import java.util.ArrayList

data class NorreRenMenuData(
    val count: Int = 0,
    val isRecommended: Boolean = false,
    val languageTabs: ArrayList<String>? = null,
    val targetFamily: TargetFamilyData? = null
)
