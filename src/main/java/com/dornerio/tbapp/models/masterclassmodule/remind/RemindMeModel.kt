/*
 * A remind-me reply: a success flag plus the reminder flag in its details, each false by default.
 */
package com.dornerio.tbapp.models.masterclassmodule.remind

import androidx.annotation.Keep

@Keep
data class RemindMeModel(
    val details: Details = Details(),
    val success: Boolean = false
) {

    @Keep
    data class Details(
        val reminderFlag: Boolean = false
    )
}
