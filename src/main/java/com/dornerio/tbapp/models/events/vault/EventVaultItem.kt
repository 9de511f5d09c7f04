package com.dornerio.tbapp.models.events.vault

import com.dornerio.tbapp.models.savedItems.vault.VaultItem

/** EventBus events of the vault page (VaultFragment subscribes to them). */
class EventVaultItem {
    /** A vault tile was tapped; [data] says which kind of saved items to open. */
    class OnClick(val data: VaultItem)

    /** The vault's search bar was tapped. */
    class OnSearchBarClick
}
