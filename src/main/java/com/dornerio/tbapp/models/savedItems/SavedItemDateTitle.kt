package com.dornerio.tbapp.models.savedItems

import androidx.annotation.Keep

/** A month header of the saved items lists ("Mar 2024"): the items below it were saved that month. */
@Keep
data class SavedItemDateTitle(val title: String)
