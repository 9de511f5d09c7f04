/*
 * Predicate over nullable values: true for MentoringFeedbackData, false for null or any other
 * type.
 */
package com.dornerio.tbapp.tb_super.postPurchase.dashboard

import com.dornerio.tbapp.models.tb_super.goalpage.MentoringFeedbackData

internal object MentoringFeedbackFilter : Function1<Any?, Boolean> {
    override fun invoke(filter: Any?) = filter is MentoringFeedbackData
}
