package com.dornerio.tbapp.models.tests

import androidx.annotation.Keep

/** A test to open, with the popup that may have to be shown before it starts. */
@Keep
data class IdPopupData(
    val id: String? = null,
    val preventStartTestPopupData: PreventStartTestPopupData? = null
)
