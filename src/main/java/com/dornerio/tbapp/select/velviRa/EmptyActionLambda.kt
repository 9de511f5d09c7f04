/*
 * A shared no-op action for places that require a callback.
 */
package com.dornerio.tbapp.select.velviRa

internal object EmptyActionLambda : () -> Unit {
    override fun invoke() = Unit
}
