/*
 * Listens to a realtime database value and hands each promotion to the repository, along with its
 * wt value and the given callback.
 */
package com.dornerio.tbapp.repo.repositories

import com.google.firebase.database.DataSnapshot
import com.dornerio.tbapp.models.masterclassmodule.promotion.MasterclassPromotion
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class PromotionListener(
    private val callback: (MasterclassPromotion?)-> Unit,
    private val repo: LivePollingRepo
) : ValueEventListener {
    override fun onCancelled(error: DatabaseError) {
        // A cancelled listen still reports to the callback, with null.
        callback(null)
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        // A missing or unmappable value is skipped, and the callback is not called.
        snapshot.getValue(MasterclassPromotion::class.java)?.let { newPromo ->
            repo.handlePromotion(newPromo, newPromo.wt, callback)
        }
    }
}
