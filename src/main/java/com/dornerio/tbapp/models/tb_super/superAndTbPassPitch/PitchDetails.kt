package com.dornerio.tbapp.models.tb_super.superAndTbPassPitch

import androidx.annotation.Keep

import com.dornerio.tbapp.models.misc.ProductPitch

import yl.c_2

/**
 * Every field is nullable. ProductTypes is typed Any, so its shape is left unchecked and callers
 * must inspect it themselves.
 */
@Keep
data class PitchDetails(
        @c_2("goalId")
    val goalId: String?,
        @c_2("_id")
    val id: String?,
        @c_2("isEnabled")
    val isEnabled: Boolean?,
        @c_2("pitch")
    val pitch: List<ProductPitch>?,
        @c_2("productTypes")
    val productTypes: Any?,
        @c_2("updatedBy")
    val updatedBy: UpdatedBy?
)
