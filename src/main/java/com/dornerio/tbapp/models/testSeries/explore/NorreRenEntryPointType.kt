/*
 * Holds a click handler that receives a Context; if none is given, clicking does nothing.
 */
package com.dornerio.tbapp.models.testSeries.explore

import android.content.Context

data class NorreRenEntryPointType(
    var onButtonClick: (Context) -> Unit = {}
)
