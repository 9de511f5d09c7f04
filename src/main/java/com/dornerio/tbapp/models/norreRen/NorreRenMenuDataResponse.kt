/*
 * Wraps a menu list with heading, sub-heading and description texts that default to empty.
 */
package com.dornerio.tbapp.models.norreRen

import java.util.ArrayList

data class NorreRenMenuDataResponse(
    val heading: String = "",
    val subHeading: String = "",
    val description: String = "",
    val menu: ArrayList<NorreRenMenuData>? = null
)
