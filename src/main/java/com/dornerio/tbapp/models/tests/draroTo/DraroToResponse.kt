/*
 * Wraps one DraroTo under data; both levels default to empty instances.
 */
package com.dornerio.tbapp.models.tests.draroTo

import androidx.annotation.Keep

@Keep
data class DraroToResponse(
    val data: Data = Data()
) {

    @Keep
    data class Data(
        val draroTo: DraroTo = DraroTo()
    )
}
