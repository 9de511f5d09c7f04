package com.dornerio.tbapp.models.customGroups

import androidx.annotation.Keep

/** A row of custom-group courses, shown together as one horizontal list. */
@Keep
data class ClassesList(val classesList: List<Classe> = emptyList())
