package com.dornerio.tbapp.masterclass.v2.models

import androidx.annotation.Keep

/**
 * The series a join or unjoin was tapped on: its id, the card's position in the list (null when
 * none is pending), its title and whether it was joined before the tap.
 */
@Keep
data class MasterclassJoinUnjoinData(
    val id: String,
    val index: Int?,
    val seriesTitle: String,
    val isJoined: Boolean
)
