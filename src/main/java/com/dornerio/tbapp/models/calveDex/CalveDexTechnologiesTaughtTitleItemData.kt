package com.dornerio.tbapp.models.calveDex

import androidx.annotation.Keep

/** The technologies-taught heading of a skill course page. */
@Keep
data class CalveDexTechnologiesTaughtTitleItemData(val title: String? = null)
