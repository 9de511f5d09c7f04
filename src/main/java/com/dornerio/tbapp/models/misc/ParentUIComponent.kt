package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import yl.c_2

/** A page's component sequence: its type, goal and the components of each page version. */
@Keep
data class ParentUIComponent(
    @field:c_2("type") val type: String? = null,
    @field:c_2("goalId") val goalId: String? = null,
    @field:c_2("componentSequence") val componentSequences: List<UIComponent> = emptyList(),
    @field:c_2("componentSequenceV2") val sequencesV2: List<UIComponent>? = null,
    @field:c_2("componentSequenceV3") val sequencesV3: List<UIComponent>? = null
)
