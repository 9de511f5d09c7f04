/*
 * Subject grid data for a paged view: a flat subjects list, a batch count and the batches.
 */
package com.dornerio.tbapp.models.galveVan.components.subject

import androidx.annotation.Keep

@Keep
data class ViewPagerGridParentData(
    val totalBatches: Int = 0,
    val subjects: ArrayList<GridCardWithBorderData> = arrayListOf(),
    val subjectsBatch: ArrayList<BatchObject> = arrayListOf()
) {

    /**
     * Each batch keeps an Int-keyed map of cell lists; LinkedHashMap keeps the keys in insertion
     * order.
     */
    @Keep
    data class BatchObject(
        val subjects: LinkedHashMap<Int, ArrayList<GridCardWithBorderData>> = LinkedHashMap()
    )
}
