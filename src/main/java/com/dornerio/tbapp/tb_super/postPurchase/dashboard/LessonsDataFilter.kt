/*
 * Predicate that is true only when its argument is a LessonsModel.Data instance.
 */
package com.dornerio.tbapp.tb_super.postPurchase.dashboard

import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel

internal object LessonsDataFilter : Function1<Any, Boolean> {
    override fun invoke(filter: Any) = filter is LessonsModel.Data
}
