package com.dornerio.tbapp.models.savedItems.vault

import androidx.annotation.AttrRes
import androidx.annotation.Keep

/** One vault entry: its title, the count text under it, what it opens and its themed icon attribute. */
@Keep
data class VaultItem(
    val title: String,
    val countText: String?,
    val itemType: ItemType,
    @AttrRes val iconAttr: Int
)
