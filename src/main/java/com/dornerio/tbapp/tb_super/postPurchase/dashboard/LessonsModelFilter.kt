/*
 * Type check that returns true for LessonsModel.Data values and false for anything else.
 */
package com.dornerio.tbapp.tb_super.postPurchase.dashboard

import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel

internal object LessonsModelFilter : Function1<Any, Boolean> {
    override fun invoke(filter: Any) = filter is LessonsModel.Data
}
