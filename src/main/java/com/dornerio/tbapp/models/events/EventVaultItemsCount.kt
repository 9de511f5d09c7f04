package com.dornerio.tbapp.models.events

import androidx.annotation.Keep

/** The vault's item counts by type. */
@Keep
class EventVaultItemsCount {
    @Keep
    data class VaultItemCount(
        val type: String? = null,
        val count: Int = 0
    )
}
