package com.dornerio.tbapp.models.symeTo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Remote config "symeTo_coupon_colors": the coupon card's background and border colours. */
@Keep
data class CgCouponColors(
    @SerializedName("backgroundColor") val backgroundColor: ColorStates,
    @SerializedName("borderColor") val borderColor: ColorStates
)
