/*
 * Popup content in which every field is nullable and defaults to null, so an instance can be built
 * with no arguments.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import com.dornerio.tbapp.models.IconData
import com.dornerio.tbapp.models.misc.CTAData

data class GenericPopupResponseData(
    val title: String? = null,
    val subTitle: String? = null,
    val description: String? = null,
    val icon: IconData? = null,
    val cta: CTAData? = null
)
