package com.dornerio.tbapp.models.tb_super.ObreDexLanding.TestSeries

import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TargetCovered

/**
 * @Description List on container that holds the list of targets that covered along with the details.
 */
data class TargetListItem(
        val targetsCovered: List<TargetCovered>? = emptyList()
)
