package com.dornerio.tbapp.repo.repositories

import com.google.firebase.database.a_2
import com.dornerio.tbapp.models.masterclassmodule.promotion.MasterclassPromotion
import vj.b_2
import vj.j

class PromotionListener(
    private val callback: (MasterclassPromotion?)-> Unit,
    private val repo: LivePollingRepo
) : j {
    /**
     * A listener error is passed on as a null promotion, so callers must handle null.
     */
    override fun a(error: b_2) {
        callback(null)
    }

    override fun b(snapshot: a_2) {
        // Promotions that fail to map are ignored; the error path is the only one that reports
        // null.
        snapshot.h(MasterclassPromotion::class.java)?.let { newPromo ->
            repo.handlePromotion(newPromo, newPromo.wt, callback)
        }
    }
}
