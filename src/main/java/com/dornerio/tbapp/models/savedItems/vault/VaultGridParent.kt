package com.dornerio.tbapp.models.savedItems.vault

import androidx.annotation.Keep

/** The grid of vault entries (saved videos, lessons, notes...) shown on top of the saved items list. */
@Keep
data class VaultGridParent(val vaultItems: ArrayList<VaultItem> = ArrayList())
