/*
 * A request body for joining a series: three flags, each false unless set.
 */
package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassJoinUnjoin

import androidx.annotation.Keep

@Keep
data class MasterclassJoinSeriesReqModel(
    val eventJoined: Boolean = false,
    val calendared: Boolean = false,
    val notificationEnabled: Boolean = false
)
