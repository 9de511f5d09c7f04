package com.dornerio.tbapp.models.savedItems.vault.api

import androidx.annotation.Keep
import com.dornerio.tbapp.models.events.EventVaultItemsCount

/** How many items of each type the student's vault holds. */
@Keep
data class VaultCountResponse(
    val success: Boolean = false,
    val message: String? = null,
    val data: ArrayList<EventVaultItemsCount.VaultItemCount>? = null
)
