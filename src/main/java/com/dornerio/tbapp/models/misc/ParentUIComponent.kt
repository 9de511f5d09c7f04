package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A page's component sequence: its type, goal and the components of each page version. */
@Keep
data class ParentUIComponent(
    @field:SerializedName("type") val type: String? = null,
    @field:SerializedName("goalId") val goalId: String? = null,
    @field:SerializedName("componentSequence") val componentSequences: List<UIComponent> = emptyList(),
    @field:SerializedName("componentSequenceV2") val sequencesV2: List<UIComponent>? = null,
    @field:SerializedName("componentSequenceV3") val sequencesV3: List<UIComponent>? = null
)
