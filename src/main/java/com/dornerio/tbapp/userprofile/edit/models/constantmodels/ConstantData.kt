package com.dornerio.tbapp.userprofile.edit.models.constantmodels

import androidx.annotation.Keep
import yl.c_2

/**
 * Holds one response body; the list payload arrives under the "data" key and is exposed as
 * constantLists.
 */
@Keep
data class ConstantData(
        @c_2("curTime") val curTime: String,
        @c_2("data") val constantLists: ConstantLists,
        @c_2("message") val message: String,
        @c_2("success") val success: Boolean
)
