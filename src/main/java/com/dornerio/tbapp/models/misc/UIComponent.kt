/*
 * Gson-mapped description of one screen component, in which only the first six properties must be
 * supplied and every later one has a default.
 */
package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.IconData
import com.dornerio.tbapp.models.tb_super.goalpage.GenericPopupResponseData

@Keep
data class UIComponent(
    val id: String,
    val title: String,
    val component: String,
    @SerializedName(value = "weight", alternate = ["order"])
    val weight: Int,
    val goalId: String?,
    val isHidden: Boolean,
    val isDefault: Boolean = false,
    val showSelections: Boolean = false,
    val type: String? = null,
    val icon: IconData? = null,
    val subTitle: String? = null,
    val description: String? = null,
    val cta: CTAData? = null,
    val deeplink: String? = null,
    val popup: GenericPopupResponseData? = null,
)
