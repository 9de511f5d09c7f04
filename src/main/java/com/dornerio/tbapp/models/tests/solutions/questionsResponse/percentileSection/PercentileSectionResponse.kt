/*
 * Wraps the per-section results under data.sectionalResult; the list and each entry may be null.
 */
package com.dornerio.tbapp.models.tests.solutions.questionsResponse.percentileSection

import androidx.annotation.Keep

@Keep
data class PercentileSectionResponse(
    val data: Data = Data()
) {

    @Keep
    data class Data(
        val sectionalResult: List<Section?>? = null
    )
}
