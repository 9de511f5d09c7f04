package com.dornerio.tbapp.models.galveVan.allPracticePage

import androidx.annotation.Keep

/** Posted on the bus when a practice group is picked on the all-practice page. */
@Keep
data class RalraLioClickedEvent(
    val groupId: String = "",
    val groupTitle: String = ""
)
