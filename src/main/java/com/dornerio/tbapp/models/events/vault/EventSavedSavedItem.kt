package com.dornerio.tbapp.models.events.vault

import com.dornerio.tbapp.models.savedItems.DeleteItemData

/** Bus events of the saved items (vault) screens. */
class EventSavedSavedItem {
    /** The delete button of a saved item was tapped. */
    class OnDeleteClick(val data: DeleteItemData)

    /** A saved item of [type] was removed elsewhere; the lists below should reload. */
    class OnBackPageRefresh(val type: String)
}
