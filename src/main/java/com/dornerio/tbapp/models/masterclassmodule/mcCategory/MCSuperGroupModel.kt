/*
 * The super groups response: its details and a success flag.
 */
package com.dornerio.tbapp.models.masterclassmodule.mcCategory

import androidx.annotation.Keep

@Keep
data class MCSuperGroupModel(
    val details: Data = Data(),
    val success: Boolean = false
) {

    /**
     * superGroups is null when the response leaves it out.
     */
    @Keep
    data class Data(
        val superGroups: MutableList<MCSuperGroup>? = null
    )
}
