package com.dornerio.tbapp.models.masterclassmodule.promotion

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The promotion switch of a live class as its Realtime Database node holds it: show or hide the
 * promotion after wt seconds.
 */
@Keep
data class MasterclassPromotion(
    @SerializedName("showPromo") val showPromo: Boolean? = null,
    @SerializedName("wt") val wt: Int = 0
)
